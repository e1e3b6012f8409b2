package preferences

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.game2.UserPreferences
import app.x01state.X01ConfigState
import app.x01state.applyX01Settings
import app.x01state.saveX01Config
import darts.model.GameSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The rules of the X01 create screen: start score, legs, sets and their modes. They are read from
 * the preferences when the screen opens and written back when a game is started.
 */
class CreatePreferencesState(
    scope: CoroutineScope,
    val userPreferences: UserPreferences,
    val savedStateHandle: SavedStateHandle,
) {
    val mutableConfigState = MutableStateFlow(X01ConfigState(GameSettings._101.score, 1, 1, "FIRST_TO", "FIRST_TO"))
    val configState: StateFlow<X01ConfigState> = mutableConfigState.asStateFlow()
    val state: StateFlow<X01ConfigState> get() = configState

    // Whether the create screen's first-use tips are still to be shown.
    val onboardingFlow = mutableStateOf(false)

    init {
        scope.launch { saveX01Config() }
        // If the read fails, no tips are shown.
        scope.launch { runCatching { onboardingFlow.value = userPreferences.shouldShowLocalX01CreateOnboarding() } }
    }

    /** The tips were gone through or skipped: they are not shown again. */
    suspend fun finishOnboarding() {
        onboardingFlow.value = false
        userPreferences.clearLocalX01CreateOnboarding()
    }

    fun update(config: X01ConfigState) {
        mutableConfigState.value = config
    }

    suspend fun save() = applyX01Settings()
}
