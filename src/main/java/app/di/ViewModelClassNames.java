/*
 * Reports the fully qualified names of the sixteen view models this setup can build, and keeps
 * references to the singleton and activity-retained components it was created with. The names
 * match the keys of ViewModelComponent.viewModelProviders one for one. A name listed here without
 * a matching map entry there has no provider to build it.
 */
package app.di;

import injection.InjectableMarker;

import sets.ClassNameSet;

import viewmodels.ViewModelModule;
import viewmodels.ViewModelNameSource;

public final class ViewModelClassNames implements AppComponent, ViewModelModule, ViewModelNameSource, InjectableMarker {
    public final SingletonComponent singletonImpl;
    public final ActivityRetainedComponent activityRetainedImpl;
    public ViewModelClassNames(SingletonComponent singletonImpl, ActivityRetainedComponent activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    // Fully qualified names of the view models this component can create.
    @Override
    public ClassNameSet viewModelNames() {
        // Six names are passed directly and the remaining ten in an array, sixteen in total. That
        // matches the sixteen SwitchingProvider indices. Each string must equal a map key
        // character for character, since the match is by exact name.
        return ClassNameSet.of("com.brasator.presentation.user.auth.AuthViewModel", "com.brasator.presentation.debug.DebugViewModel", "com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel", "com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel", "com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel", "com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel", new String[]{"com.brasator.presentation.local.x01.create.LocalX01CreateViewModel", "com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel", "com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel", "com.brasator.presentation.online.gameover.OnlineGameOverViewModel", "com.brasator.presentation.online.home.LorviNorScreenViewModel", "com.brasator.presentation.online.ready.OnlineReadyScreenViewModel", "com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel", "com.brasator.presentation.user.profile.ProfileViewModel", "com.brasator.presentation.settings.SettingsViewModel", "com.brasator.presentation.statistics.StatisticsViewModel"});
    }
}
