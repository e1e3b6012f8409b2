/*
 * Tracks service binds made through one process-wide instance so that each ServiceConnection
 * passed to bind can later be matched by unbind. bind first refuses a target whose package carries
 * the stopped flag. Except for InternalServiceConnection instances, it then records the connection
 * in a concurrent map before calling Context.bindService, and drops the record if binding returns
 * false or throws. unbind unbinds the recorded instance and removes its record even if unbinding
 * throws; untracked or internal connections are unbound directly. getInstance lazily creates the
 * shared instance under a lock.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.ui.screens.ContextHolder;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import gms.Checks;
import gms.InternalServiceConnection;

public final class ConnectionTracker {

    /**
     * volatile lets getInstance read this reference outside the lock and still see a fully
     * constructed object.
     */
    public static volatile ConnectionTracker instance;
    
    public static final Object lock = new Object();
    
    /**
     * Each tracked connection maps to itself, so the map works as a set of binds still
     * outstanding.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> serviceConnections = new ConcurrentHashMap();

    public final boolean bind(Context context, String string, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        boolean bindService;
        ComponentName name = intent.getComponent();
        if(name != null) {
            String packageName = name.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // The lookup uses the context held by ContextHolder; a package that cannot be
                // found falls into the empty catch, and binding goes ahead.
                int flags = ContextHolder.from(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags;
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if((flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch(PackageManager.NameNotFoundException unused) {
            }
        }
        if(!(serviceConnection instanceof InternalServiceConnection)) {
            ConcurrentHashMap<ServiceConnection, ServiceConnection> serviceConnections = this.serviceConnections;
            // putIfAbsent never replaces an entry: binding the same instance twice logs nothing,
            // while a distinct but equal connection finds the earlier one and triggers the
            // warning.
            ServiceConnection existing = serviceConnections.putIfAbsent(serviceConnection, serviceConnection);
            if(existing != null && serviceConnection != existing) {
                Object[] arr2 = new Object[3];
                arr2[0] = serviceConnection;
                arr2[1] = string;
                arr2[2] = intent.getAction();
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", (Object[])arr2));
            }
            try {
                // The executor overload of bindService is used only on API level 0x1D (29) and
                // above with a non-null executor; otherwise the three-argument overload is called.
                if(Build.VERSION.SDK_INT >= 0x1D && executor != null) {
                    bindService = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bindService = context.bindService(intent, serviceConnection, i);
                }
                if(bindService) {
                    return true;
                }
                // A false result means nothing was bound, so the record is dropped; remove with
                // both key and value only deletes an entry still mapped to this connection.
                serviceConnections.remove(serviceConnection, serviceConnection);
            } catch(Throwable th2) {
                serviceConnections.remove(serviceConnection, serviceConnection);
                throw th2;
            }
            return false;
        } else {
            if(Build.VERSION.SDK_INT >= 0x1D && executor != null) {
                bindService = context.bindService(intent, i, executor, serviceConnection);
            } else {
                bindService = context.bindService(intent, serviceConnection, i);
            }
            return bindService;
        }
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if(!(serviceConnection instanceof InternalServiceConnection) && this.serviceConnections.containsKey(serviceConnection)) {
            ConcurrentHashMap<ServiceConnection, ServiceConnection> serviceConnections = this.serviceConnections;
            try {
                // The stored instance, not the argument, is what gets passed to unbindService.
                ServiceConnection tracked = serviceConnections.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch(IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
                    // ignored
                }
            } finally {
                // Removing in finally clears the record even when unbindService throws an
                // exception other than the three caught types.
                serviceConnections.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch(IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException2) {
                // ignored
            }
        }
    }

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Checks.checkNotNull(connectionTracker);
        return connectionTracker;
    }

}
