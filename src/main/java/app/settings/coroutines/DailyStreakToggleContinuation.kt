package app.settings.coroutines

import com.brasator.presentation.settings.SettingsViewModel

class DailyStreakToggleContinuation(
    @JvmField val model: SettingsViewModel
) {
    suspend operator fun invoke() {
        val enabled = model.userPreferences.getLastDayDailyStreakNotification()
        // The stored value is flipped: enabled becomes false, and disabled becomes true.
        model.userPreferences.setLastDayDailyStreakNotification(!enabled)
        // The UI is updated only after the write completes. If the write fails, the exception
        // propagates and the UI state stays as it was.
        model.uiState.value = model.stateFlow.value.copy(lastDayDailyStreakNotification = !enabled)
    }
}
