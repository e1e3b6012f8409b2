/*
 * A process-wide initializer scans a bundle for keys whose value matches a string resource, loads
 * each key as a class, keeps those implementing Component and creates them. Creation is
 * depth-first: a component's listed dependencies are created before its own create call. Results
 * are cached in a map keyed by class, and a visited set catches cycles.
 */
package app.init;

import C8.g_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.x01.ui.a_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Finds the {@link Component} classes named in a metadata bundle and initializes them in dependency order.
 */
public final class AppInitializer {

    /**
     * Guards the one-time construction in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * Marked volatile so that a thread reading it outside the lock sees a fully built initializer.
     */
    public static volatile AppInitializer instance;

    /**
     * The application context is taken once and passed to every component's create.
     */
    public final Context appContext;
    /**
     * A HashSet, so components are created in HashSet order, not in the bundle's order.
     */
    public final HashSet<Class<?>> components;
    /**
     * Maps each component class to the object its create returned; a class found here is not
     * created again by initializeComponent.
     */
    public final HashMap<Class<?>, Object> dependencies;

    public AppInitializer(final Context context) {
        this.appContext = context.getApplicationContext();
        this.components = new HashSet<>();
        this.dependencies = new HashMap<>();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance is set, and the
     * inner check stops two threads that both saw null from each building one. The first caller's
     * context is used, and later contexts are ignored.
     */
    public static AppInitializer getInstance(final Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(final Bundle metadata) {
        // Entries whose value equals this string resource name component classes
        final var targetValue = appContext.getString(2131820583);
        if (metadata != null) {
            try {
                final var visited = new HashSet<Class<?>>();
                for (String key : metadata.keySet()) {
                    // getString with a null default gives null for a missing or non-string value,
                    // which never equals targetValue.
                    if (targetValue.equals(metadata.getString(key, null))) {
                        final var clazz = Class.forName(key);
                        if (Component.class.isAssignableFrom(clazz)) {
                            components.add(clazz);
                        }
                    }
                }

                // One visited set serves every top-level call; each successful creation removes
                // its class again, so the set only holds the chain being built.
                for (var component : components) {
                    initializeComponent(component, visited);
                }
            } catch (ClassNotFoundException e) {
                throw new g_2(e);
            }
        }
    }

    /**
     * Returns the cached object for a component, creating it and its dependencies first if needed.
     * Example: if A lists B and B lists A, A enters visited, B is reached from A, B leads back to
     * A, A is found in visited and the cycle error is thrown.
     */
    public final Object initializeComponent(final Class<?> component, final HashSet<Class<?>> visited) {
        try {
            if (a_2.x()) {
                Trace.beginSection(component.getSimpleName());
            }
            if (visited.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            } else if (!dependencies.containsKey(component)) {
                visited.add(component);
                try {
                    final Component instance = (Component) component.getDeclaredConstructor().newInstance();

                    // This local shadows the field, so the cache check below has to use
                    // this.dependencies.
                    final List<Class<?>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class<?> dependency : dependencies) {
                            if (!this.dependencies.containsKey(dependency)) {
                                initializeComponent(dependency, visited);
                            }
                        }
                    }

                    final Object result = instance.create(appContext);
                    // The class leaves visited before it is cached, so a later path to it is not
                    // mistaken for a cycle.
                    visited.remove(component);
                    this.dependencies.put(component, result);
                } catch (Throwable e) {
                    // Any failure here, including a cycle error thrown from a nested call, reaches
                    // the caller wrapped in g_2.
                    throw new g_2(e);
                }
            }
            return dependencies.get(component);
        } finally {
            Trace.endSection();
        }
    }
}
