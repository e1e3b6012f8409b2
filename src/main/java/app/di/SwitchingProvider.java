package app.di;

import supply.Supplier;

import androidx.lifecycle.K_2;

import cache.StatisticsCache;

import data.DebugRepository;
import app.game2.GameRepository;
import data.MatchStore;
import data.StatsRepository;

import presets.CricketStore;
import presets.GameConfig;
import presets.X01Store;

import session.Navigator;
import session.SessionStore;

import sources.ClockSource;
import sources.DispatcherSource;

import app.darts.ui.StatsProvider;

import sync.SyncScheduler;

import user.UserRepository;

import com.brasator.presentation.debug.DebugViewModel;
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel;
import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel;
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel;
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel;
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel;
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel;
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel;
import com.brasator.presentation.online.home.LorviNorScreenViewModel;
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel;
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;
import com.brasator.presentation.settings.SettingsViewModel;
import com.brasator.presentation.statistics.StatisticsViewModel;
import com.brasator.presentation.user.auth.AuthViewModel;
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel;
import com.brasator.presentation.user.profile.ProfileViewModel;

/**
 * There is one instance per view model type, and providerIndex selects which type get() builds.
 * Nothing is cached here, so every get() returns a new view model. Shared services come from the
 * singleton component's suppliers.
 */
public final class SwitchingProvider implements Supplier {
    public final SingletonComponent singletonImpl;
    public final ViewModelComponent viewModelImpl;
    public final int providerIndex;
    public SwitchingProvider(SingletonComponent singletonImpl, ViewModelComponent viewModelImpl, int providerIndex) {
        this.singletonImpl = singletonImpl;
        this.viewModelImpl = viewModelImpl;
        this.providerIndex = providerIndex;
    }

    // Builds the view model selected by this provider's index.
    @Override
    public Object get() {
        // Indices map to types as 0 Auth, 1 Debug, 2 ForgotPassword, 3 LocalCricketCreate, 4
        // LocalCricketGameOver, 5 LocalCricketPlay, 6 LocalX01Create, 7 LocalX01GameOver, 8
        // LocalX01PlayScreen, 9 OnlineGameOver, 10 LorviNorScreen, 11 OnlineReadyScreen, 12
        // OnlineX01PlayScreen, 13 Profile, 14 Settings and 15 Statistics. Helper method names do
        // not follow these types, so go by their return types.
        switch (providerIndex) {
            case 0: {
                return providerstoreProvider();
            }
            case 1: {
                return provideravm();
            }
            case 2: {
                return providerforgotPassword();
            }
            case 3: {
                return providerlccreate();
            }
            case 4: {
                return providerlgover();
            }
            case 5: {
                return providerlocalCricketPlayVM();
            }
            case 6: {
                return providernotifications();
            }
            case 7: {
                return providerlx01gover();
            }
            case 8: {
                return providerwizard();
            }
            case 9: {
                return provideronlgover();
            }
            case 10: {
                return provideroxhome();
            }
            case 11: {
                return provideroxhregvm();
            }
            case 12: {
                return provideroxinterval();
            }
            case 13: {
                return providerprofileViewModel();
            }
            case 14: {
                return providerpresetsubcomponent2();
            }
            case 15: {
                return providerstats();
            }
            // An index outside 0–15 fails here when get() is called, not when the provider is
            // constructed, and the error carries the index.
            default: {
                throw new AssertionError(providerIndex);
            }
        }
    }

    private AuthViewModel providerstoreProvider() {
        // viewModelImpl.singletonImpl is the same component as singletonImpl, because
        // ViewModelComponent passes its own. The SyncScheduler is built fresh for each
        // AuthViewModel. Each cast throws ClassCastException if a supplier's index in
        // SingletonComponent is changed to build another type.
        return new AuthViewModel((GameRepository) singletonImpl.localCricketPlaySupplier.get(), (UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get(), (StatsRepository) singletonImpl.lorviNorSupplier.get(), (Navigator) singletonImpl.debugRepository.get(), (GameConfig) singletonImpl.onlineReadySupplier.get(), new SyncScheduler((SessionStore) viewModelImpl.singletonImpl.sessionStore.get()));
    }

    private DebugViewModel provideravm() {
        return new DebugViewModel((DebugRepository) singletonImpl.localCricketGameOverSupplier.get(), (UserRepository) singletonImpl.userRepository.get(), (StatsRepository) singletonImpl.lorviNorSupplier.get(), (SessionStore) singletonImpl.sessionStore.get());
    }

    private ForgotPasswordViewModel providerforgotPassword() {
        return new ForgotPasswordViewModel((UserRepository) singletonImpl.userRepository.get());
    }

    private LocalCricketCreateViewModel providerlccreate() {
        // ClockSource and DispatcherSource are created for each view model and never shared.
        // savedStateHandle is the one owned by this ViewModelComponent.
        return new LocalCricketCreateViewModel((UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get(), (Navigator) singletonImpl.debugRepository.get(), viewModelImpl.savedStateHandle, new ClockSource(17), new DispatcherSource(17));
    }

    private LocalCricketGameOverViewModel providerlgover() {
        return new LocalCricketGameOverViewModel((UserRepository) singletonImpl.userRepository.get(), viewModelImpl.savedStateHandle, (SessionStore) singletonImpl.sessionStore.get(), (GameRepository) singletonImpl.localCricketPlaySupplier.get(), (StatsRepository) singletonImpl.lorviNorSupplier.get());
    }

    private LocalCricketPlayViewModel providerlocalCricketPlayVM() {
        // Supplier calls run in the order of these locals, which differs from the constructor's
        // argument order. Reordering the arguments does not change when each get() runs.
        UserRepository userRepository = (UserRepository) singletonImpl.userRepository.get();
        K_2 savedStateHandle = viewModelImpl.savedStateHandle;
        SessionStore sessionStore = (SessionStore) singletonImpl.sessionStore.get();
        Navigator navigator = (Navigator) singletonImpl.debugRepository.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.localCricketPlaySupplier.get();
        StatsRepository statsRepository = (StatsRepository) singletonImpl.lorviNorSupplier.get();
        return new LocalCricketPlayViewModel(userRepository, savedStateHandle, statsRepository, gameRepository, sessionStore, navigator);
    }

    private LocalX01CreateViewModel providernotifications() {
        // X01Store and CricketStore come from onlineX01PlaySupplier and profileSupplier. Only this
        // view model takes both.
        return new LocalX01CreateViewModel(new ClockSource(17), new DispatcherSource(17), (UserRepository) singletonImpl.userRepository.get(), (Navigator) singletonImpl.debugRepository.get(), (SessionStore) singletonImpl.sessionStore.get(), viewModelImpl.savedStateHandle, (X01Store) singletonImpl.onlineX01PlaySupplier.get(), (CricketStore) singletonImpl.profileSupplier.get());
    }

    private LocalX01GameOverViewModel providerlx01gover() {
        UserRepository userRepository = (UserRepository) singletonImpl.userRepository.get();
        SessionStore sessionStore = (SessionStore) singletonImpl.sessionStore.get();
        K_2 savedStateHandle = viewModelImpl.savedStateHandle;
        GameRepository gameRepository = (GameRepository) singletonImpl.localCricketPlaySupplier.get();
        StatsRepository statsRepository = (StatsRepository) singletonImpl.lorviNorSupplier.get();
        Navigator navigator = (Navigator) singletonImpl.debugRepository.get();
        return new LocalX01GameOverViewModel(userRepository, savedStateHandle, statsRepository, gameRepository, sessionStore, navigator);
    }

    private LocalX01PlayScreenViewModel providerwizard() {
        GameRepository gameRepository = (GameRepository) singletonImpl.localCricketPlaySupplier.get();
        // settingsSupplier is cast to MatchStore here. Only the two X01 play screens take one.
        MatchStore matchStore = (MatchStore) singletonImpl.settingsSupplier.get();
        UserRepository userRepository = (UserRepository) singletonImpl.userRepository.get();
        SessionStore sessionStore = (SessionStore) singletonImpl.sessionStore.get();
        Navigator navigator = (Navigator) singletonImpl.debugRepository.get();
        K_2 savedStateHandle = viewModelImpl.savedStateHandle;
        StatsRepository statsRepository = (StatsRepository) singletonImpl.lorviNorSupplier.get();
        return new LocalX01PlayScreenViewModel(userRepository, savedStateHandle, statsRepository, gameRepository, matchStore, sessionStore, navigator);
    }

    private OnlineGameOverViewModel provideronlgover() {
        UserRepository userRepository = (UserRepository) singletonImpl.userRepository.get();
        SessionStore sessionStore = (SessionStore) singletonImpl.sessionStore.get();
        K_2 savedStateHandle = viewModelImpl.savedStateHandle;
        GameRepository gameRepository = (GameRepository) singletonImpl.localCricketPlaySupplier.get();
        StatsRepository statsRepository = (StatsRepository) singletonImpl.lorviNorSupplier.get();
        Navigator navigator = (Navigator) singletonImpl.debugRepository.get();
        return new OnlineGameOverViewModel(userRepository, savedStateHandle, statsRepository, gameRepository, sessionStore, navigator);
    }

    private LorviNorScreenViewModel provideroxhome() {
        return new LorviNorScreenViewModel((UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get(), (Navigator) singletonImpl.debugRepository.get(), viewModelImpl.savedStateHandle);
    }

    private OnlineReadyScreenViewModel provideroxhregvm() {
        return new OnlineReadyScreenViewModel((UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get());
    }

    private OnlineX01PlayScreenViewModel provideroxinterval() {
        UserRepository userRepository = (UserRepository) singletonImpl.userRepository.get();
        SessionStore sessionStore = (SessionStore) singletonImpl.sessionStore.get();
        Navigator navigator = (Navigator) singletonImpl.debugRepository.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.localCricketPlaySupplier.get();
        MatchStore matchStore = (MatchStore) singletonImpl.settingsSupplier.get();
        K_2 savedStateHandle = viewModelImpl.savedStateHandle;
        StatsRepository statsRepository = (StatsRepository) singletonImpl.lorviNorSupplier.get();
        return new OnlineX01PlayScreenViewModel(userRepository, savedStateHandle, statsRepository, gameRepository, matchStore, sessionStore, navigator);
    }

    private StatisticsViewModel providerstats() {
        // StatsProvider and both StatisticsCache objects are new for each StatisticsViewModel and
        // are not taken from the singleton component.
        return new StatisticsViewModel((UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get(), (Navigator) singletonImpl.debugRepository.get(), new StatsProvider(6), new StatisticsCache(6), new StatisticsCache(5));
    }

    private ProfileViewModel providerprofileViewModel() {
        return new ProfileViewModel(new ClockSource(17), (UserRepository) singletonImpl.userRepository.get(), (SessionStore) singletonImpl.sessionStore.get());
    }

    private SettingsViewModel providerpresetsubcomponent2() {
        return new SettingsViewModel((Navigator) singletonImpl.debugRepository.get());
    }
}
