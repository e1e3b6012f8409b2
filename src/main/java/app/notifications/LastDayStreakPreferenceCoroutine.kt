package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver

/**
 * Returns the flag so the caller can read it afterwards.
 */
suspend fun LastDayStreakPreferenceCoroutine(receiver: LastDayDailyStreakNotificationReceiver): Boolean {
    val repository = receiver.userPreferencesRepository
    return repository.getLastDayDailyStreakNotification()
}
