/*
 * Builds one of sixteen view models per get() call, choosing which by the index fixed at
 * construction. Shared services come from the singleton component's memoized suppliers, so every
 * view model gets the same account service, repository and audio player. The SavedStateHandle
 * comes from the owning ViewModelComponent. Helpers such as ImageProcessor, NameValidator, the use
 * cases, the calculator and the caches are created new for each view model. ViewModelComponent
 * creates one instance of this class per index and hands each out under a view-model class name.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import account.AccountService;
import app.audio.AudioPlayer;
import app.audio.SpeechRecognizerListener;
import app.audio.StreakAlarmScheduler;
import app.audio.StreakChecker;
import app.game2.GameRepository;
import app.game2.UserPreferences;
import app.input.ImageProcessor;
import com.brasator.presentation.user.profile.ProfileViewModel;
import app.input.NameValidator;
import cache.StatisticsCache;
import calculator.StatisticsCalculator;
import com.brasator.presentation.debug.DebugViewModel;
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel;
import com.brasator.presentation.user.auth.AuthViewModel;
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel;
import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel;
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel;
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel;
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel;
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel;
import com.brasator.presentation.statistics.StatisticsViewModel;
import com.brasator.presentation.online.home.LorviNorScreenViewModel;
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel;
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel;
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel;
import com.brasator.presentation.settings.SettingsViewModel;
import dagger.internal.Provider;
import usecase.Calculate3DartAverageUseCase;
import usecase.CalculateX01StatsUseCase;
import usecase.LatestGameUseCase;
import usecase.CollectLastFiveGamesUseCase;

public final class SwitchingProvider implements Provider<Object> {
    public final SingletonComponent singletonImpl;
    /**
     * The owning component. Only its savedStateHandle and singletonImpl fields are read, and only
     * inside get().
     */
    public final ViewModelComponent viewModelImpl;
    /**
     * Valid values are 0 to 15. Any other value is accepted here but makes get() throw
     * AssertionError carrying that value.
     */
    public final int providerIndex;
    /**
     * Stores references only. No view model or service is built until get() is called, so passing
     * a component that is still being constructed works.
     */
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
        // OnlineX01PlayScreen, 13 Profile, 14 Settings and 15 Statistics.
        switch (providerIndex) {
            // The cases are not in numeric order (12 and 13 come before 10 and 11). A switch
            // matches by value, so the order has no effect. Each get() returns a new object; this
            // class does not cache it.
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
            case 12: {
                return provideroxinterval();
            }
            case 13: {
                return providerprofileViewModel();
            }
            case 10: {
                return provideroxhome();
            }
            case 11: {
                return provideroxhregvm();
            }
            case 14: {
                return providerpresetsubcomponent2();
            }
            case 15: {
                return providerstats();
            }
            default: {
                // Reached only on get(), so a wrong index goes unnoticed until the provider is
                // first used.
                throw new AssertionError(providerIndex);
            }
        }
    }

    /**
     * gameRepository.get() is called three times and accountService.get() twice. Each returns the
     * one memoized instance, so both use cases and the view model work on the same repository and
     * account service.
     */
    private AuthViewModel providerstoreProvider() {
        // viewModelImpl.singletonImpl is the same component as singletonImpl, because
        // ViewModelComponent passes its own. The use cases are built fresh for each
        // AuthViewModel. Each cast throws ClassCastException if a supplier's index in
        // SingletonComponent is changed to build another type.
        return new AuthViewModel((AudioPlayer) singletonImpl.audioPlayer.get(), (AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (StreakChecker) singletonImpl.streakChecker.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), new Calculate3DartAverageUseCase((GameRepository) singletonImpl.gameRepository.get(), (AccountService) singletonImpl.accountService.get()), new LatestGameUseCase((GameRepository) viewModelImpl.singletonImpl.gameRepository.get()));
    }

    /**
     * Reads only the account supplier. If no earlier caller has asked for it, this call is where
     * that shared service gets built.
     */
    private ForgotPasswordViewModel providerforgotPassword() {
        return new ForgotPasswordViewModel((AccountService) singletonImpl.accountService.get());
    }

    private LocalCricketCreateViewModel providerlccreate() {
        // The image processor and name validator are created for each view model and never shared.
        // savedStateHandle is the one owned by this ViewModelComponent.
        return new LocalCricketCreateViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), viewModelImpl.savedStateHandle, new ImageProcessor(), new NameValidator());
    }

    /**
     * Gets the same audio player and streak checker instances as the play and game-over builders,
     * because each supplier returns one memoized object.
     */
    private LocalCricketGameOverViewModel providerlgover() {
        return new LocalCricketGameOverViewModel((AccountService) singletonImpl.accountService.get(), viewModelImpl.savedStateHandle, (GameRepository) singletonImpl.gameRepository.get(), (AudioPlayer) singletonImpl.audioPlayer.get(), (StreakChecker) singletonImpl.streakChecker.get());
    }

    /**
     * The locals only name the values. The constructor takes streakChecker and audioPlayer ahead
     * of gameRepository, which differs from the order in which they are fetched.
     */
    private LocalCricketPlayViewModel providerlocalCricketPlayVM() {
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        return new LocalCricketPlayViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, gameRepository, userPreferences);
    }

    /**
     * A single GameRepository reference goes both to the view model and to
     * CollectLastFiveGamesUseCase. CalculateX01StatsUseCase takes no arguments, and both use cases
     * are new per view model.
     */
    private LocalX01CreateViewModel providernotifications() {
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        return new LocalX01CreateViewModel(new ImageProcessor(), new NameValidator(), (AccountService) singletonImpl.accountService.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), gameRepository, viewModelImpl.savedStateHandle, new CollectLastFiveGamesUseCase(gameRepository), new CalculateX01StatsUseCase());
    }

    /**
     * Same six parameters in the same order as the local cricket play and online game-over
     * builders: account, state handle, streak checker, audio, repository, preferences.
     */
    private LocalX01GameOverViewModel providerlx01gover() {
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        return new LocalX01GameOverViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, gameRepository, userPreferences);
    }

    /**
     * Takes seven arguments, one more than the game-over builders. The extra listener sits between
     * audioPlayer and gameRepository in the constructor call.
     */
    private LocalX01PlayScreenViewModel providerwizard() {
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        // scoreSlot is supplier 14, the speech recognizer listener. Only the two X01 play screens take one.
        SpeechRecognizerListener scoreSlot = (SpeechRecognizerListener) singletonImpl.scoreSlot.get();
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        return new LocalX01PlayScreenViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, scoreSlot, gameRepository, userPreferences);
    }

    /**
     * Takes a new ImageProcessor but, unlike the create screens, no NameValidator and no
     * SavedStateHandle.
     */
    private ProfileViewModel providerprofileViewModel() {
        return new ProfileViewModel(new ImageProcessor(), (AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get());
    }

    /**
     * The view model receives the cache built with 6 before the one built with 5. Swapping the two
     * arguments would swap which constructor parameter gets which cache.
     */
    private StatisticsViewModel providerstats() {
        // The calculator and both StatisticsCache objects are new for each StatisticsViewModel and
        // are not taken from the singleton component.
        return new StatisticsViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), new StatisticsCalculator(), new StatisticsCache(6), new StatisticsCache(5));
    }

    /**
     * Unlike OnlineReadyScreenViewModel, this view model receives the component's SavedStateHandle
     * along with the three shared services.
     */
    private LorviNorScreenViewModel provideroxhome() {
        return new LorviNorScreenViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get(), (UserPreferences) singletonImpl.userPreferencesRepository.get(), viewModelImpl.savedStateHandle);
    }

    /**
     * Takes only the account service and repository, with no SavedStateHandle.
     */
    private OnlineReadyScreenViewModel provideroxhregvm() {
        return new OnlineReadyScreenViewModel((AccountService) singletonImpl.accountService.get(), (GameRepository) singletonImpl.gameRepository.get());
    }

    /**
     * The only builder here that takes no account service. It reads just the preferences and audio
     * suppliers.
     */
    private SettingsViewModel providerpresetsubcomponent2() {
        return new SettingsViewModel((UserPreferences) singletonImpl.userPreferencesRepository.get(), (AudioPlayer) singletonImpl.audioPlayer.get());
    }

    /**
     * The only builder that reads the streakAlarmScheduler supplier, so that shared service is
     * built on the first DebugViewModel creation unless something else asked for it earlier.
     */
    private DebugViewModel provideravm() {
        return new DebugViewModel((StreakAlarmScheduler) singletonImpl.streakAlarmScheduler.get(), (AccountService) singletonImpl.accountService.get(), (StreakChecker) singletonImpl.streakChecker.get(), (GameRepository) singletonImpl.gameRepository.get());
    }

    /**
     * Same argument set and order as LocalX01GameOverViewModel, drawn from the same shared
     * suppliers and the same state handle.
     */
    private OnlineGameOverViewModel provideronlgover() {
        AccountService accountService = (AccountService) singletonImpl.accountService.get();
        GameRepository gameRepository = (GameRepository) singletonImpl.gameRepository.get();
        SavedStateHandle savedStateHandle = viewModelImpl.savedStateHandle;
        AudioPlayer audioPlayer = (AudioPlayer) singletonImpl.audioPlayer.get();
        StreakChecker streakChecker = (StreakChecker) singletonImpl.streakChecker.get();
        UserPreferences userPreferences = (UserPreferences) singletonImpl.userPreferencesRepository.get();
        return new OnlineGameOverViewModel(accountService, savedStateHandle, streakChecker, audioPlayer, gameRepository, userPreferences);
    }

    /**
     * Mirrors the local X01 play builder: seven arguments with the speech listener from supplier
     * 14, in the same constructor order.
     */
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
}
