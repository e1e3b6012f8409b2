/*
 * Schedules two one-shot wake-up alarms that broadcast to the streak notification receivers. Each
 * alarm fires at 18:30 local time some days ahead, or at a caller-given epoch-millisecond time.
 * The day offset adds one if the last play is at or after startOfDayEpochSecond(0), plus days tied
 * to the stored streak pause count. Each method passes its own fixed request code, so calling it
 * again with the same intent replaces that kind's earlier alarm.
 */
package app.audio

import account.AccountService
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.time.startOfDayEpochSecond
import app.userdata.lastPlayedSeconds
import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver
import com.brasator.ui.common.service.impl.notifications.LastStreakPauseNotificationReceiver
import java.time.LocalDate
import java.time.ZoneId

class StreakAlarmScheduler(
    private val context: Context,
    private val streakRepo: AccountService
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleLastDayNotification(time: Long?) {
        // Pause counts above 2 map to 3. Example: already played and 2 pauses gives 1 + 2 = 3 days
        // ahead; not played with 0 pauses gives 18:30 today, even if that time has already passed.
        val mustPlayDaysBeforeStreakLost = ((if (lastPlayedSeconds(streakRepo.createUserStore()) >= startOfDayEpochSecond(0)) 1 else 0) +
                when (streakRepo.createUserStore().streakPauses) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 3
                }).toLong()
        val targetDate = LocalDate.now().plusDays(mustPlayDaysBeforeStreakLost).atTime(18, 30)
        // A non-null time overrides the computed date entirely and must be epoch milliseconds, as
        // RTC_WAKEUP expects.
        val targetTime = time ?: targetDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val intent = Intent(
            context,
            LastDayDailyStreakNotificationReceiver::class.java
        )
        // Request code 1 keeps this alarm distinct from the pause alarm, which uses 2.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            "1".toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent)
    }

    fun scheduleStreakPauseNotification(time: Long?) {
        // With no pauses nothing is scheduled, and any alarm already set is left as is.
        if (streakRepo.createUserStore().streakPauses == 0) return
        // Each count maps one day lower than in scheduleLastDayNotification. Example: played
        // already with 1 pause gives 1 + 0, so tomorrow at 18:30.
        val mustPlayDaysBeforeStreakLost = ((if (lastPlayedSeconds(streakRepo.createUserStore()) >= startOfDayEpochSecond(0)) 1 else 0) +
                when (streakRepo.createUserStore().streakPauses) {
                    1 -> 0
                    2 -> 1
                    else -> 2
                }).toLong()
        val targetDate = LocalDate.now().plusDays(mustPlayDaysBeforeStreakLost).atTime(18, 30)
        val targetTime = time ?: targetDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val intent = Intent(
            context,
            LastStreakPauseNotificationReceiver::class.java
        )
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            "2".toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent)
    }
}
