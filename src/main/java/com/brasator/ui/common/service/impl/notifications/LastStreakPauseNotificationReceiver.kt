package com.brasator.ui.common.service.impl.notifications

import account.AccountService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.darts.ui.DartsScreens
import app.di.SingletonComponent
import app.game2.UserPreferences
import app.notifications.LastStreakPauseCoroutine
import app.notifications.LastStreakPausePreferenceCoroutine
import app.notifications.StreakNotificationReceiver
import app.notifications.StreakPauseEntryPoint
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
 * Notifies the user when they are down to their final streak pause.
 */
class LastStreakPauseNotificationReceiver : StreakNotificationReceiver() {
    /**
     * Returns whether this receiver should notify.
     *
     * @return `true` only when the user has exactly one pause left, the matching
     *         notification setting is enabled and [RealmSchemaUtils.streakValue]
     *         does not exceed the zero baseline.
     */
    override fun shouldNotify(): Boolean {
        // Anonymous users are excluded before either coroutine runs.
        if (accountService.createUserStore().isAnon) return false

        // Runs blocking, so its work completes before the store is read below.
        CoroutineLauncher.runBlocking(LastStreakPauseCoroutine(this, null))
        // Defaults to false, so an unset preference suppresses the notification.
        val enabled = Ref.BooleanRef()
        CoroutineLauncher.runBlocking(
            LastStreakPausePreferenceCoroutine(enabled, this, null)
        )
        // Despite its name, this only checks whether streakValue is above the zero baseline.
        val hasDailyStreak =
            if (RealmSchemaUtils.streakValue(accountService.createUserStore()) > TimeValues.of(0L)) true
            else false
        // Exactly one pause left qualifies; zero pauses belong to
        // LastDayDailyStreakNotificationReceiver.
        val lastStreakPauseEnabled = accountService.createUserStore().streakPauses == 1
        // Notify only when the setting is on, one pause remains and streakValue is not above the
        // baseline.
        return (if (enabled.element && lastStreakPauseEnabled && !hasDailyStreak) true
        else false)
    }

    /**
     * Displays the final streak pause warning.
     *
     * The expanded text shows the current daily streak.
     */
    override fun showNotification() {
        val bitmap = context.getDrawable(R.drawable.dartboardex_streak_pause)?.let {
            AppUtils.drawableToBitmap(it)
        }
        val remoteViews = NotificationBuilder(context, "1").apply {
            this.notification.icon = R.drawable.ic_notification
            // The store is re-read here, so the count shown matches shouldNotify only if it has
            // not changed in between.
            this.contentTitle = NotificationBuilder.limitLength(context.getString(
                R.string.last_streak_pause,
                this@LastStreakPauseNotificationReceiver.accountService.createUserStore().streakPauses
            ))
            // The collapsed text and the expanded style text below are built from the same string
            // and streak value.
            this.contentText = NotificationBuilder.limitLength(
                context.getString(
                    R.string.active_streak_pause,
                    this@LastStreakPauseNotificationReceiver.accountService.createUserStore().dailyStreak
                )
            )
            this.setLargeIcon(bitmap)
            this.color = ColorConversions.toArgb(ColorTokens.primary)
            this.setStyle(
                TextStyle(6, false)
                    .apply {
                        this.text = NotificationBuilder.limitLength(context.getString(
                            R.string.active_streak_pause,
                            this@LastStreakPauseNotificationReceiver.accountService.createUserStore().dailyStreak
                        ))
                    }
            )
            this.contentIntent = createLaunchPendingIntent()
            this.applyDefaults()
        }.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Random ids keep repeated warnings from replacing each other unless the ids happen to
        // collide.
        notificationManager.notify(
            RandomSource.defaultRandom.nextInt(),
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
                    val hiltEntryPoint = DartsScreens
                        .getHiltEntryPoint(context)
                            as StreakPauseEntryPoint as SingletonComponent
                    val inject = hiltEntryPoint.applicationContextModule.applicationContext
                    ProfileEvent.requireNonNull(inject)
                    this.context = inject
                    userPreferencesRepository =
                        hiltEntryPoint.userPreferencesProvider.get() as UserPreferences
                    accountService = hiltEntryPoint.accountServiceProvider.get() as AccountService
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
