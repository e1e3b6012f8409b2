/*
 * Holds the application context and fifteen lazily built suppliers of shared services, each
 * indexed 0 to 14 and wrapped by DoubleCheck. Each ServiceFactory receives this component, so a
 * factory can reach the context and the other suppliers through it. Nothing is built at
 * construction. The first get() on a field builds its service, and later calls return that same
 * instance. SwitchingProvider reads these fields when it builds view models.
 */
package app.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builds one scoped supplier per shared service in the constructor; each is built on its first
 * get() and the same instance is returned after that. The ServiceFactory index selects what a
 * supplier yields, and each field is named after it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingletonComponent {
    // This is the Context passed to the constructor. Factories can reach it through the component
    // they are given.
    public final Context applicationContextModule;
    // Always refers to this component. It is what every ServiceFactory below receives.
    public final SingletonComponent selfRef;
    public final Provider<app.game2.UserPreferences> userPreferencesRepository;
    public final Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> dataStore;
    // Object-typed suppliers are cast where they are read. SwitchingProvider casts this one to
    // StreakAlarmScheduler, and it casts audioPlayer, streakChecker and scoreSlot to their own
    // types.
    public final Provider<Object> streakAlarmScheduler;
    public final Provider<Object> audioPlayer;
    public final Provider<io.realm.kotlin.Realm> localRealm;
    public final Provider<io.realm.kotlin.Realm> generalSyncedRealm;
    public final Provider<io.realm.kotlin.Realm> onlineGameSyncedRealm;
    public final Provider<Object> streakChecker;
    public final Provider<Object> matchStore;
    public final Provider<Object> cricketStore;
    public final Provider<Object> x01Store;
    public final Provider<Object> scoreSlot;
    public final Provider<io.realm.kotlin.mongodb.App> realmApp;
    public final Provider<account.AccountService> accountService;
    public final Provider<app.game2.GameRepository> gameRepository;
    public SingletonComponent(Context applicationContextModule) {
        // Assigned before any factory is made. A final field read before its assignment in a
        // constructor yields null, so factories would otherwise get null.
        this.selfRef = this;
        this.applicationContextModule = applicationContextModule;
        // Indices do not follow field order: realmApp takes 1, accountService takes 0, and
        // gameRepository takes 6 after the realms at 7 to 9. DoubleCheck defers each build to the
        // first get(), so the order of these lines does not decide build order.
        this.realmApp = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 1));
        this.accountService = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 0));
        this.dataStore = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 3));
        this.userPreferencesRepository = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 2));
        // No raw cast is needed here because the field is already Provider<Object>. The typed
        // fields above need the (Provider) cast for the generic type to fit.
        this.streakAlarmScheduler = DoubleCheck.provider(new ServiceFactory(selfRef, 4));
        this.audioPlayer = DoubleCheck.provider(new ServiceFactory(selfRef, 5));
        this.localRealm = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 7));
        this.generalSyncedRealm = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 8));
        this.onlineGameSyncedRealm = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 9));
        this.gameRepository = (Provider) DoubleCheck.provider(new ServiceFactory(selfRef, 6));
        this.streakChecker = DoubleCheck.provider(new ServiceFactory(selfRef, 10));
        this.matchStore = DoubleCheck.provider(new ServiceFactory(selfRef, 11));
        this.cricketStore = DoubleCheck.provider(new ServiceFactory(selfRef, 12));
        this.x01Store = DoubleCheck.provider(new ServiceFactory(selfRef, 13));
        // scoreSlot takes the last index, 14, so the indices used run from 0 to 14 with none
        // repeated.
        this.scoreSlot = DoubleCheck.provider(new ServiceFactory(selfRef, 14));
    }
}
