package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver
import kotlin.jvm.internal.Ref

/**
 * The flag is written into the ref so the caller can read it afterwards.
 */
suspend fun LastDayStreakPreferenceCoroutine(receiver: LastDayDailyStreakNotificationReceiver, result: Ref.ObjectRef<Boolean>) {
    val repository = receiver.userPreferencesRepository
    result.element = repository.shouldCreateDefaultGuestFlag()
}
