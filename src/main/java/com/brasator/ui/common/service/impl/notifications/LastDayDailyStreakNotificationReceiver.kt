package com.brasator.ui.common.service.impl.notifications

import account.AccountService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.darts.ui.DartsScreens
import app.di.SingletonComponent
import app.game2.UserPreferences
import app.notifications.DayStreakEntryPoint
import app.notifications.LastDayStreakCoroutine
import app.notifications.LastDayStreakPreferenceCoroutine
import app.notifications.StreakNotificationReceiver
import app.x01.ui.AppUtils
import com.brasator.R
import compat.NotificationBuilder
import coroutines.CoroutineLauncher
import events.ProfileEvent
import graphics.ColorConversions
import kotlin.jvm.internal.Ref
import random.RandomSource
import schema.RealmSchemaUtils
import style.TextStyle
import theme.ColorTokens
import time.TimeValues

/**
 * Notification receiver for the last-day daily streak reminder.
 */
class LastDayDailyStreakNotificationReceiver : StreakNotificationReceiver() {
    /**
     * Anonymous users never get this reminder, and no coroutines run for them.
     */
    override fun shouldNotify(): Boolean {
        return if (accountService.createUserStore().isAnon) false
        else {
            // Both coroutines block the receiver's thread and finish before the checks below read
            // the store.
            CoroutineLauncher.runBlocking(LastDayStreakCoroutine(this, null))
            // Starts false, so if the preference coroutine never sets it, nothing is shown.
            val enabled = Ref.BooleanRef()
            CoroutineLauncher.runBlocking(
                LastDayStreakPreferenceCoroutine(enabled, this, null)
            )
            // A streak counts as active only when streakValue is strictly above the zero baseline.
            val hasActiveStreak =
                if (RealmSchemaUtils.streakValue(accountService.createUserStore()) > TimeValues.of(0L)) true
                else false
            // Only users with no pauses left qualify. Users with exactly one pause are handled by
            // LastStreakPauseNotificationReceiver.
            val noPausesLeft = accountService.createUserStore().streakPauses == 0

            // All three conditions must hold: the setting is enabled, no pauses are left and there
            // is no active streak.
            if (enabled.element && noPausesLeft && !hasActiveStreak) true else false
        }
    }

    /**
     * Displays the final-call streak warning.
     */
    override fun showNotification() {
        val bitmap = context.getDrawable(R.drawable.dartboardex_1)?.let {
            AppUtils.drawableToBitmap(it)
        }
        // Uses channel "1", the same channel as the streak-pause reminder.
        val remoteViews = NotificationBuilder(context, "1").apply {
            this.notification.icon = R.drawable.ic_notification
            this.contentTitle = NotificationBuilder.limitLength(context.getString(
                R.string.last_day_daily_streak,
                this@LastDayDailyStreakNotificationReceiver.accountService.createUserStore().dailyStreak
            ))
            this.contentText = NotificationBuilder.limitLength(
                context.getString(
                    R.string.last_day_daily_streak_expanded
                )
            )
            this.setLargeIcon(bitmap)
            this.color = ColorConversions.toArgb(ColorTokens.primary)
            this.setStyle(
                TextStyle(6, false)
                    .apply {
                        this.text = NotificationBuilder.limitLength(context.getString(
                            R.string.last_day_daily_streak_expanded
                        ))
                    }
            )
            this.contentIntent = createLaunchPendingIntent()
            this.applyDefaults()
        }.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A random id makes each post a separate notification; it replaces an earlier one only if
        // the ids collide.
        notificationManager.notify(
            RandomSource.defaultRandom.nextInt(),
            remoteViews
        )
    }

    /**
     * Injects dependencies required for the daily streak receiver.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Double-checked locking. The first check skips the lock once setup is done, and the
        // second keeps two concurrent broadcasts from injecting twice.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val hiltEntryPoint = DartsScreens
                        .getHiltEntryPoint(context)
                            as DayStreakEntryPoint as SingletonComponent
                    val inject = hiltEntryPoint.applicationContextModule.applicationContext
                    ProfileEvent.requireNonNull(inject)
                    this.context = inject
                    userPreferencesRepository =
                        hiltEntryPoint.userPreferencesProvider.get() as UserPreferences
                    accountService = hiltEntryPoint.accountServiceProvider.get() as AccountService
                    // Set last, so a thread that sees the volatile flag as true also sees context
                    // and the services assigned above.
                    initialized = true
                }
            }
        }
        // Called after injection because shouldNotify and showNotification read context and
        // accountService.
        super.onReceive(context, intent)
    }

    /** Lock object for synchronized initialization. */
    val lock = Any()

    /** Whether the receiver has completed its one-time dependency setup. */
    @Volatile
    var initialized = false
}
