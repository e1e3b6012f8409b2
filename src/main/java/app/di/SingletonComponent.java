package app.di;

import androidx.lifecycle.M_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.O_2;

import cache.StatisticsCache;

import contracts.SingletonContract;

import injection.InjectableMarker;

import notification.NotificationFactory;
import notification.NotificationReceiverFactory;

import app.init.startup.StartupInitializer;

/**
 * Builds one supplier per shared service in the constructor. Field names do not tell what a
 * supplier yields; the casts in SwitchingProvider do. For example, localCricketPlaySupplier yields
 * GameRepository, debugRepository yields Navigator, lorviNorSupplier yields StatsRepository and
 * settingsSupplier yields MatchStore.
 */
public final class SingletonComponent implements DialogControllerInitializer, NotificationFactory, NotificationReceiverFactory, SingletonContract, InjectableMarker {
    public final StatisticsCache application;
    public final StartupInitializer startupInitializer;
    public final O_2 cacheInitializer;
    public final N_2 lifecycleHolder;
    public final M_2 factoryHolder;
    public final O_2 storeOwner;
    public final M_2 activityFactory;
    public final SingletonComponent selfRef;
    public final M_2 defaultFactory;
    public final supply.Supplier debugViewModelSupplier;
    public final supply.Supplier debugRepository;
    public final supply.Supplier localCricketCreateSupplier;
    public final supply.Supplier localCricketGameOverSupplier;
    public final supply.Supplier localCricketPlaySupplier;
    public final supply.Supplier localX01GameOverSupplier;
    public final supply.Supplier localX01PlaySupplier;
    public final supply.Supplier onlineGameOverSupplier;
    public final supply.Supplier lorviNorSupplier;
    public final supply.Supplier onlineReadySupplier;
    public final supply.Supplier onlineX01PlaySupplier;
    public final supply.Supplier profileSupplier;
    public final supply.Supplier settingsSupplier;
    public final supply.Supplier userRepository;
    public final supply.Supplier sessionStore;
    public SingletonComponent(StatisticsCache application, StartupInitializer startupInitializer, M_2 activityFactory, N_2 lifecycleHolder, M_2 factoryHolder, O_2 storeOwner, O_2 cacheInitializer, M_2 defaultFactory) {
        // This must stay ahead of the provider lines because they read selfRef. Java rejects
        // reading a blank final field before it is assigned.
        this.selfRef = this;
        this.application = application;
        this.startupInitializer = startupInitializer;
        this.cacheInitializer = cacheInitializer;
        this.lifecycleHolder = lifecycleHolder;
        this.storeOwner = storeOwner;
        this.factoryHolder = factoryHolder;
        this.activityFactory = activityFactory;
        this.defaultFactory = defaultFactory;
        // The ServiceFactory index selects what each supplier yields. Indices 0–14 are each used
        // once here. The order of these assignments has no link to the index, so reordering lines
        // is fine but changing a number changes what a field holds.
        this.debugViewModelSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 1));
        this.userRepository = scoping.Providers.provider(new ServiceFactory(selfRef, 0));
        this.localCricketCreateSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 3));
        this.debugRepository = scoping.Providers.provider(new ServiceFactory(selfRef, 2));
        this.localCricketGameOverSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 4));
        this.localCricketPlaySupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 5));
        this.localX01GameOverSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 7));
        this.localX01PlaySupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 8));
        this.onlineGameOverSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 9));
        this.sessionStore = scoping.Providers.provider(new ServiceFactory(selfRef, 6));
        this.lorviNorSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 10));
        this.onlineReadySupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 11));
        this.onlineX01PlaySupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 12));
        this.profileSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 13));
        this.settingsSupplier = scoping.Providers.provider(new ServiceFactory(selfRef, 14));
    }
}
