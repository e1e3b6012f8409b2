/*
 * Holds one SavedStateHandle and the shared singleton component, and creates one SwitchingProvider
 * per view model, each given this component and a fixed index. viewModelProviders maps each fully
 * qualified view-model name to its provider. Calling get() on a provider builds a new view model
 * that uses this component's SavedStateHandle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelComponent {
    /**
     * Every view model built through this component that takes a SavedStateHandle receives this
     * same object, because SwitchingProvider reads it from this field.
     */
    public final SavedStateHandle savedStateHandle;
    public final SingletonComponent singletonImpl;
    /**
     * Field names do not tell what a provider builds; its index does. For example,
     * providernotifications has index 6 and builds LocalX01CreateViewModel, and providerwizard has
     * index 8 and builds LocalX01PlayScreenViewModel.
     */
    public final SwitchingProvider provideravm;
    public final SwitchingProvider providerforgotPassword;
    public final SwitchingProvider providerstats;
    public final SwitchingProvider providerprofileViewModel;
    public final SwitchingProvider providerlccreate;
    public final SwitchingProvider providernotifications;
    public final SwitchingProvider providerlgover;
    public final SwitchingProvider providerlx01gover;
    public final SwitchingProvider providerwizard;
    public final SwitchingProvider providerlocalCricketPlayVM;
    public final SwitchingProvider provideronlgover;
    public final SwitchingProvider provideroxhome;
    public final SwitchingProvider provideroxinterval;
    public final SwitchingProvider provideroxhregvm;
    public final SwitchingProvider providerstoreProvider;
    public final SwitchingProvider providerpresetsubcomponent2;
    public ViewModelComponent(SingletonComponent singletonImpl, SavedStateHandle savedStateHandle) {
        // Providers keep a reference to this object and read its fields only inside get(). They
        // therefore see the assigned values even though this is passed out before the constructor
        // ends.
        this.singletonImpl = singletonImpl;
        this.savedStateHandle = savedStateHandle;
        // Each index from 0 to 15 appears exactly once across these sixteen lines. A repeated
        // index would make two names build the same view model, and one above 15 would throw
        // AssertionError on get().
        this.provideravm = new SwitchingProvider(singletonImpl, this, 1);
        this.providerforgotPassword = new SwitchingProvider(singletonImpl, this, 2);
        this.providerstats = new SwitchingProvider(singletonImpl, this, 15);
        this.providerprofileViewModel = new SwitchingProvider(singletonImpl, this, 13);
        this.providerlccreate = new SwitchingProvider(singletonImpl, this, 3);
        this.providernotifications = new SwitchingProvider(singletonImpl, this, 6);
        this.providerlgover = new SwitchingProvider(singletonImpl, this, 4);
        this.providerlx01gover = new SwitchingProvider(singletonImpl, this, 7);
        this.providerwizard = new SwitchingProvider(singletonImpl, this, 8);
        this.providerlocalCricketPlayVM = new SwitchingProvider(singletonImpl, this, 5);
        this.provideronlgover = new SwitchingProvider(singletonImpl, this, 9);
        this.provideroxhome = new SwitchingProvider(singletonImpl, this, 10);
        this.provideroxinterval = new SwitchingProvider(singletonImpl, this, 12);
        this.provideroxhregvm = new SwitchingProvider(singletonImpl, this, 11);
        this.providerstoreProvider = new SwitchingProvider(singletonImpl, this, 0);
        this.providerpresetsubcomponent2 = new SwitchingProvider(singletonImpl, this, 14);
    }

    /** The view-model providers by view-model class name, as ViewModelClassNames lists them. */
    public Map<String, Provider<Object>> viewModelProviders() {
        // A new HashMap is built on every call, so a caller that changes the returned map does not
        // affect later calls. The provider objects placed in it are the same ones each time.
        Map<String, Provider<Object>> map = new HashMap<>();
        // Keys must equal the names from ViewModelClassNames.viewModelNames. For example, the
        // AuthViewModel key maps to providerstoreProvider, index 0, whose get() builds an
        // AuthViewModel.
        map.put("com.brasator.presentation.user.auth.AuthViewModel", providerstoreProvider);
        map.put("com.brasator.presentation.debug.DebugViewModel", provideravm);
        map.put("com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel", providerforgotPassword);
        map.put("com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel", providerlccreate);
        map.put("com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel", providerlgover);
        map.put("com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel", providerlocalCricketPlayVM);
        map.put("com.brasator.presentation.local.x01.create.LocalX01CreateViewModel", providernotifications);
        map.put("com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel", providerlx01gover);
        map.put("com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel", providerwizard);
        map.put("com.brasator.presentation.online.gameover.OnlineGameOverViewModel", provideronlgover);
        map.put("com.brasator.presentation.online.home.LorviNorScreenViewModel", provideroxhome);
        map.put("com.brasator.presentation.online.ready.OnlineReadyScreenViewModel", provideroxhregvm);
        map.put("com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel", provideroxinterval);
        map.put("com.brasator.presentation.user.profile.ProfileViewModel", providerprofileViewModel);
        map.put("com.brasator.presentation.settings.SettingsViewModel", providerpresetsubcomponent2);
        map.put("com.brasator.presentation.statistics.StatisticsViewModel", providerstats);
        return map;
    }
}
