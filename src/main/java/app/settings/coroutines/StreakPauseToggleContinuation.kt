package app.settings.coroutines

import com.brasator.presentation.settings.SettingsViewModel

class StreakPauseToggleContinuation(
    @JvmField val model: SettingsViewModel
) {
    suspend operator fun invoke() {
        val enabled = model.userPreferences.getLastStreakPauseNotification()
        // The stored value is flipped: enabled becomes false, and disabled becomes true.
        model.userPreferences.setLastStreakPauseNotification(!enabled)
        // The UI is updated only after the write completes. If the write fails, the exception
        // propagates and the UI state stays as it was.
        model.uiState.value = model.stateFlow.value.copy(lastStreakPauseNotification = !enabled)
    }
}
