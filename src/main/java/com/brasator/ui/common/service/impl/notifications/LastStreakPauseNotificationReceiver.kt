package com.brasator.ui.common.service.impl.notifications

import account.AccountService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.game2.UserPreferences
import app.notifications.LastStreakPauseCoroutine
import app.notifications.LastStreakPausePreferenceCoroutine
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
 * Notifies the user when they are down to their final streak pause.
 */
class LastStreakPauseNotificationReceiver : StreakNotificationReceiver() {
    /**
     * Returns whether this receiver should notify.
     *
     * @return `true` only when the user has exactly one pause left, the matching
     *         notification setting is enabled and the last play
     *         is not from today.
     */
    override fun shouldNotify(): Boolean {
        // Anonymous users are excluded before either coroutine runs.
        if (accountService.createUserStore().isAnon) return false

        // Runs blocking, so its work completes before the store is read below.
        runBlocking { LastStreakPauseCoroutine(this@LastStreakPauseNotificationReceiver) }
        // Defaults to false, so an unset preference suppresses the notification.
        val enabled = runBlocking { LastStreakPausePreferenceCoroutine(this@LastStreakPauseNotificationReceiver) }
        // Despite its name, this only checks whether the last play falls after the start of today.
        val hasDailyStreak =
            if (lastPlayedSeconds(accountService.createUserStore()) > startOfDayEpochSecond(0)) true
            else false
        // Exactly one pause left qualifies; zero pauses belong to
        // LastDayDailyStreakNotificationReceiver.
        val lastStreakPauseEnabled = accountService.createUserStore().streakPauses == 1
        // Notify only when the setting is on, one pause remains and the last play is not from
        // today.
        return (if (enabled && lastStreakPauseEnabled && !hasDailyStreak) true
        else false)
    }

    /**
     * Displays the final streak pause warning.
     *
     * The expanded text shows the current daily streak.
     */
    override fun showNotification() {
        val bitmap = context.getDrawable(R.drawable.dartboardex_streak_pause)?.toBitmap()
        val remoteViews = NotificationCompat.Builder(context, "1").apply {
            this.setSmallIcon(R.drawable.ic_notification)
            // The store is re-read here, so the count shown matches shouldNotify only if it has
            // not changed in between.
            this.setContentTitle(context.getString(
                R.string.last_streak_pause,
                this@LastStreakPauseNotificationReceiver.accountService.createUserStore().streakPauses
            ))
            // The collapsed text and the expanded style text below are built from the same string
            // and streak value.
            this.setContentText(
                context.getString(
                    R.string.active_streak_pause,
                    this@LastStreakPauseNotificationReceiver.accountService.createUserStore().dailyStreak
                )
            )
            this.setLargeIcon(bitmap)
            this.setColor(Primary.toArgb())
            this.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(
                            R.string.active_streak_pause,
                            this@LastStreakPauseNotificationReceiver.accountService.createUserStore().dailyStreak
                        ))
            )
            this.setContentIntent(createLaunchPendingIntent())
            this.setAutoCancel(true)
        }.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Random ids keep repeated warnings from replacing each other unless the ids happen to
        // collide.
        notificationManager.notify(
            Random.nextInt(),
            remoteViews
        )
    }

    /**
     * Injects dependencies before delegating to the shared receiver flow.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Same double-checked setup as the daily-streak receiver, but it resolves
        // StreakPauseEntryPoint.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val hiltEntryPoint = (context.applicationContext as DartsApplication).component
                    val inject = hiltEntryPoint.applicationContextModule
                    this.context = inject
                    userPreferencesRepository =
                        hiltEntryPoint.userPreferencesRepository.get()
                    accountService = hiltEntryPoint.accountService.get()
                    // Written after all fields so other threads reading the volatile flag see a
                    // fully injected receiver.
                    initialized = true
                }
            }
        }
        // Delegated only after injection because the base flow uses the injected services.
        super.onReceive(context, intent)
    }

    /** Lock object for synchronized initialization. */
    val lock = Any()

    /** Whether the receiver has completed its one-time dependency setup. */
    @Volatile
    var initialized = false
}
