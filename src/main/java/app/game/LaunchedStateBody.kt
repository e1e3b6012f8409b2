package app.game

import kotlinx.coroutines.CoroutineScope
import preferences.PlayPreferencesState

/** The X01 play screen's intro was shown: it is not shown again. */
class LaunchedStateBody(private val sync: PlayPreferencesState, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sync.onboardingFlow.value = false
        sync.userPreferences.clearX01PlayOnboarding()
    }
}
