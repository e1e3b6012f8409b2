package preferences

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.game.collectStateCoroutine
import app.game.parseScoresCoroutine
import app.game2.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The preferences of the X01 play screen: the numpad presets, whether their sheet is open, and
 * whether the play onboarding is still to be shown. The presets are read when the screen opens
 * and written back one by one when edited.
 */
class PlayPreferencesState(
    scope: CoroutineScope,
    val userPreferences: UserPreferences,
) {
    val numpadPresets = mutableStateListOf(60, 57, 55, 45, 26, 80, 100, 120, 140, 180)
    val showPresets = mutableStateOf(false)
    val onboardingFlow = mutableStateOf(false)

    init {
        scope.launch { collectStateCoroutine() }
        scope.launch { parseScoresCoroutine() }
    }

    /** The play screen's tip was gone through: it is not shown again. */
    suspend fun finishOnboarding() {
        onboardingFlow.value = false
        userPreferences.clearX01PlayOnboarding()
    }
}
