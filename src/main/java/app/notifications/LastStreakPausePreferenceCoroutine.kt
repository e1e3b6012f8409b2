package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastStreakPauseNotificationReceiver
import kotlin.jvm.internal.Ref

/**
 * The ref carries the preference value back to the caller.
 */
suspend fun LastStreakPausePreferenceCoroutine(receiver: LastStreakPauseNotificationReceiver, result: Ref.ObjectRef<Boolean>) {
    val repository = receiver.userPreferencesRepository
    result.element = repository.lastStreakPauseNotificationEnabled()
}
