/*
 * Decides whether to post a last-day streak warning and posts it. onReceive first fills context,
 * userPreferencesRepository and accountService from the application component, then delegates to
 * StreakNotificationReceiver. Setup happens once per instance behind lock, and every later check
 * reads a user store from accountService. The warning goes only to a non-anonymous user whose
 * setting is on, who has no streak pauses left and who has not played since the start of today.
 */
package com.brasator.ui.common.service.impl.notifications

import account.AccountService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.game2.UserPreferences
import app.notifications.LastDayStreakCoroutine
import app.notifications.LastDayStreakPreferenceCoroutine
import app.notifications.StreakNotificationReceiver
import app.time.startOfDayEpochSecond
import app.userdata.lastPlayedSeconds
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import com.brasator.DartsApplication
import com.brasator.R
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import theme.Primary

/**
 * Notification receiver for the last-day daily streak reminder.
 */
class LastDayDailyStreakNotificationReceiver : StreakNotificationReceiver() {
    override fun shouldNotify(): Boolean {
        return if (accountService.createUserStore().isAnon) false
        else {
            // Both calls block the receiver's thread until the coroutine returns; the second one
            // yields the user's setting for this reminder.
            runBlocking { LastDayStreakCoroutine(this@LastDayDailyStreakNotificationReceiver) }
            val enabled = runBlocking { LastDayStreakPreferenceCoroutine(this@LastDayDailyStreakNotificationReceiver) }
            // A streak counts as active only when the last play falls after the start of today.
            val hasActiveStreak =
                if (lastPlayedSeconds(accountService.createUserStore()) > startOfDayEpochSecond(0)) true
                else false
            val noPausesLeft = accountService.createUserStore().streakPauses == 0

            // Example: with the setting on, streakPauses at 0 and the last play yesterday, this
            // gives true. A play today, or one pause left, gives false.
            if (enabled && noPausesLeft && !hasActiveStreak) true else false
        }
    }

    /**
     * Displays the final-call streak warning.
     */
    override fun showNotification() {
        val bitmap = context.getDrawable(R.drawable.dartboardex_1)?.toBitmap()
        val remoteViews = NotificationCompat.Builder(context, "1").apply {
            this.setSmallIcon(R.drawable.ic_notification)
            // The current dailyStreak is formatted into the title string, so the count reflects
            // the store at posting time.
            this.setContentTitle(context.getString(
                R.string.last_day_daily_streak,
                this@LastDayDailyStreakNotificationReceiver.accountService.createUserStore().dailyStreak
            ))
            this.setContentText(
                context.getString(
                    R.string.last_day_daily_streak_expanded
                )
            )
            this.setLargeIcon(bitmap)
            this.setColor(Primary.toArgb())
            this.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(
                            R.string.last_day_daily_streak_expanded
                        ))
            )
            this.setContentIntent(createLaunchPendingIntent())
            this.setAutoCancel(true)
        }.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each post uses a random id, so it normally adds a new notification rather than replacing
        // an earlier one.
        notificationManager.notify(
            Random.nextInt(),
            remoteViews
        )
    }

    /**
     * Injects dependencies required for the daily streak receiver.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The unsynchronized read skips the lock once setup is done. The second read inside lock
        // keeps two concurrent calls from both running setup.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val hiltEntryPoint = (context.applicationContext as DartsApplication).component
                    val inject = hiltEntryPoint.applicationContextModule
                    this.context = inject
                    userPreferencesRepository =
                        hiltEntryPoint.userPreferencesRepository.get()
                    accountService = hiltEntryPoint.accountService.get()
                    // Set last, so a thread that sees true through the volatile field also sees
                    // the dependencies assigned above.
                    initialized = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    /** Lock object for synchronized initialization. */
    val lock = Any()

    /** Whether the receiver has completed its one-time dependency setup. */
    @Volatile
    var initialized = false
}
