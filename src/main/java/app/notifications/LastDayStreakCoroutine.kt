package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver

suspend fun LastDayStreakCoroutine(receiver: LastDayDailyStreakNotificationReceiver): Result<Unit> {
    // Any exception from refreshing the user's data becomes a failed Result instead of being thrown.
    return Result.runCatching {
        receiver.accountService.currentUser.refreshCustomData()
    }
}
