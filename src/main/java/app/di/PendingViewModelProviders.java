package app.di;

import androidx.lifecycle.SavedStateHandle;

import account.AccountService;
import app.audio.AudioPlayer;
import app.audio.StreakChecker;
import app.game2.GameRepository;
import app.game2.UserPreferences;
import app.audio.SpeechRecognizerListener;
import sources.DispatcherSource;
import stores.CricketStore;
import stores.MatchStore;
import stores.X01Store;
import sync.SyncScheduler;

import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel;
import com.brasator.presentation.settings.SettingsViewModel;
import com.brasator.presentation.statistics.StatisticsViewModel;
import com.brasator.presentation.user.auth.AuthViewModel;
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel;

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
            // An index outside 0–15 fails here when get() is called, not when the provider is
            // constructed, and the error carries the index.
            default: {
                throw new AssertionError(providerIndex);
            }
        }
    }


}
