/*
 * Reads the streak-pause notification flag from the receiver's preferences repository and returns
 * it, suspending while the repository call runs.
 */
package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastStreakPauseNotificationReceiver

/**
 * Returns the preference value to the caller.
 */
suspend fun LastStreakPausePreferenceCoroutine(receiver: LastStreakPauseNotificationReceiver): Boolean {
    val repository = receiver.userPreferencesRepository
    return repository.getLastStreakPauseNotification()
}
