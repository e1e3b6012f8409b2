/*
 * Refreshes the current user's custom data for a streak-pause receiver and returns any thrown
 * exception as a failed Result.
 */
package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastStreakPauseNotificationReceiver

suspend fun LastStreakPauseCoroutine(receiver: LastStreakPauseNotificationReceiver): Result<Unit> {
    return Result.runCatching {
        receiver.accountService.currentUser.refreshCustomData()
    }
}
