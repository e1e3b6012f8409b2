/*
 * An immutable snapshot of the settings flags, in which only submissionLoading may be null.
 */
package app.settings.coroutines

data class SettingsState(
    val submissionLoading: Boolean?,
    val lastDayDailyStreakNotification: Boolean,
    val lastStreakPauseNotification: Boolean
)
