package app.di;

import androidx.lifecycle.SavedStateHandle;

import account.AccountService;
import app.audio.AudioPlayer;
import app.audio.StreakChecker;
import app.darts.ui.StatsProvider;
import app.game2.GameRepository;
import app.game2.UserPreferences;
import cache.StatisticsCache;
import app.audio.SpeechRecognizerListener;
import sources.ClockSource;
import sources.DispatcherSource;
import stores.CricketStore;
import stores.MatchStore;
import stores.X01Store;
import sync.SyncScheduler;

import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel;
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel;
import com.brasator.presentation.online.home.LorviNorScreenViewModel;
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel;
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;
import com.brasator.presentation.statistics.StatisticsViewModel;
import com.brasator.presentation.user.auth.AuthViewModel;
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel;
import com.brasator.presentation.user.profile.ProfileViewModel;

/**
 * The view-model branches of SwitchingProvider for view models that are not in the build yet,
 * moved here as they were; each case and its method go back into SwitchingProvider when its view
 * model compiles.
 */
final class PendingViewModelProviders {
    public final SingletonComponent singletonImpl;
    public final ViewModelComponent viewModelImpl;
    PendingViewModelProviders(SingletonComponent singletonImpl, ViewModelComponent viewModelImpl) {
        this.singletonImpl = singletonImpl;
        this.viewModelImpl = viewModelImpl;
    }

    // Builds the view model selected by this provider's index.
    public Object get(int providerIndex) {
        // Indices map to types as 0 Auth, 1 Debug, 2 ForgotPassword, 3 LocalCricketCreate, 4
        // LocalCricketGameOver, 5 LocalCricketPlay, 6 LocalX01Create, 7 LocalX01GameOver, 8
        // LocalX01PlayScreen, 9 OnlineGameOver, 10 LorviNorScreen, 11 OnlineReadyScreen, 12
        // OnlineX01PlayScreen, 13 Profile, 14 Settings and 15 Statistics. Helper method names do
        // not follow these types, so go by their return types.
        switch (providerIndex) {
            case 0: {
                return providerstoreProvider();
            }
            case 2: {
                return providerforgotPassword();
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
        return new AuthViewModel((AudioPlayer) singletonImpl.audioPlayer.get(), (AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (StreakChecker) singletonImpl.streakChecker.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), (MatchStore) singletonImpl.matchStore.get(), new SyncScheduler((GameRepository) viewModelImpl.singletonImpl.gameRepository.get()));
    }

    private ForgotPasswordViewModel providerforgotPassword() {
        return new ForgotPasswordViewModel((AccountService) singletonImpl.accountService.get());
    }

    private OnlineGameOverViewModel provideronlgover() {
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        return new OnlineGameOverViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, gameRepository, userPreferences);
    }

    private LorviNorScreenViewModel provideroxhome() {
        return new LorviNorScreenViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), viewModelImpl.savedStateHandle);
    }

    private OnlineReadyScreenViewModel provideroxhregvm() {
        return new OnlineReadyScreenViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get());
    }

    private OnlineX01PlayScreenViewModel provideroxinterval() {
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        SpeechRecognizerListener scoreSlot = (SpeechRecognizerListener) singletonImpl.scoreSlot.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        return new OnlineX01PlayScreenViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, scoreSlot, gameRepository, userPreferences);
    }

    private StatisticsViewModel providerstats() {
        // StatsProvider and both StatisticsCache objects are new for each StatisticsViewModel and
        // are not taken from the singleton component.
        return new StatisticsViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), new StatsProvider(6), new StatisticsCache(6), new StatisticsCache(5));
    }

    private ProfileViewModel providerprofileViewModel() {
        return new ProfileViewModel(new ClockSource(17), (AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get());
    }
}
