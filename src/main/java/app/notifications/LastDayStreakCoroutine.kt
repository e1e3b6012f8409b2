package app.notifications

import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver

suspend fun LastDayStreakCoroutine(receiver: LastDayDailyStreakNotificationReceiver): Result<Unit> {
    // Any exception from getCurrentUser or e() becomes a failed Result instead of being thrown.
    return Result.runCatching {
        receiver.accountService.getCurrentUser().e()
    }
}
