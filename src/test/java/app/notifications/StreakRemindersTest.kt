/*
 * Exercises the daily streak's reminders against Robolectric's alarm and notification shadows.
 * Starting the app must schedule one alarm per enabled reminder at 18:30 local time on the
 * expected day, and disabling a reminder must drop its alarm. Each receiver posts its notification
 * only when the signed-in user's streak pauses and the reminder preference call for it. The last
 * test checks that the streak checker counts a finished game only on its first call of the day.
 * alarms and notifications are getters, so each read reflects the shadows' current state.
 */
package app.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.credentials.CredentialManager
import androidx.test.core.app.ApplicationProvider
import account.SignUpRequest
import app.audio.StreakChecker
import app.streaks.StreakIncrement
import com.brasator.DartsApplication
import com.brasator.MainActivity
import com.brasator.ui.common.service.impl.notifications.LastDayDailyStreakNotificationReceiver
import com.brasator.ui.common.service.impl.notifications.LastStreakPauseNotificationReceiver
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily streak: counted once a day, its two 18:30 reminders and the receivers that post them. */
@RunWith(RobolectricTestRunner::class)
class StreakRemindersTest {
    private val app = ApplicationProvider.getApplicationContext<DartsApplication>()
    private val component = app.component
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Epoch millis of 18:30 in the system zone, daysAhead days from today; at1830(2), for example,
     * is the day after tomorrow at 18:30.
     */
    private fun at1830(daysAhead: Long) =
        LocalDate.now().plusDays(daysAhead).atTime(18, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Receiver class name to trigger time of each alarm set. */
    private fun alarmTimes() = alarms.associate { shadowOf(it.operation).savedIntent.component!!.className to it.triggerAtMs }

    /**
     * Registers a fresh account by email, sets its streak fields, and grants POST_NOTIFICATIONS so
     * the receivers are allowed to post.
     */
    private fun signedInWith(email: String, request: SignUpRequest) = runBlocking {
        val account = component.accountService.get()
        account.registerWithEmail(email, "secret-1", CredentialManager.create(app), app)
        account.updateUserData(request)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun theAppsStartSetsEachEnabledReminderFor1830() {
        // A new user has 3 pauses and has not played today: the pause reminder is due in 2 days,
        // the last-day one in 3.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The alarms are set after the activity starts, so this idles the main looper for up to
        // about five seconds until both exist.
        repeat(500) { if (alarms.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(
            mapOf(
                LastDayDailyStreakNotificationReceiver::class.java.name to at1830(3),
                LastStreakPauseNotificationReceiver::class.java.name to at1830(2),
            ),
            alarmTimes(),
        )
    }

    @Test
    fun aDisabledReminderGetsNoAlarm() = runBlocking {
        component.userPreferencesRepository.get().setLastStreakPauseNotification(false)
        // Rescheduling after the change leaves only the last-day alarm; only the receiver class
        // names are compared here.
        app.scheduleStreakReminders()
        assertEquals(setOf(LastDayDailyStreakNotificationReceiver::class.java.name), alarmTimes().keys)
    }

    @Test
    fun theLastDayReminderIsPostedWithNoPausesLeftAndNoPlayTodayWhileEnabled() {
        signedInWith("last@mail.example", SignUpRequest(currentStreak = 4, streakPauses = 0))
        // Calling onReceive directly with an empty Intent runs the receiver's checks without
        // waiting for an alarm.
        LastDayDailyStreakNotificationReceiver().onReceive(app, Intent())
        assertEquals("Last day to keep your 4-day streak", notifications.single().extras.getString(Notification.EXTRA_TITLE))

        runBlocking { component.userPreferencesRepository.get().setLastDayDailyStreakNotification(false) }
        // With the preference off, the second call posts nothing and the count stays at one.
        LastDayDailyStreakNotificationReceiver().onReceive(app, Intent())
        assertEquals(1, notifications.size)
    }

    @Test
    fun thePauseReminderWaitsForTheLastPause() {
        signedInWith("pause@mail.example", SignUpRequest(currentStreak = 4, streakPauses = 2))
        // With two pauses left nothing is posted; once one is left, the reminder appears.
        LastStreakPauseNotificationReceiver().onReceive(app, Intent())
        assertEquals(0, notifications.size)
        runBlocking { component.accountService.get().updateUserData(SignUpRequest(streakPauses = 1)) }
        LastStreakPauseNotificationReceiver().onReceive(app, Intent())
        assertEquals("1 streak pause left", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aFinishedGameCountsOncePerDay() = runBlocking {
        val checker = component.streakChecker.get() as StreakChecker
        // The first call of the day returns ONLY_STREAK_INCREMENT and raises the daily streak to
        // 1; a second call on the same day returns NO_INCREMENT.
        assertEquals(StreakIncrement.ONLY_STREAK_INCREMENT, checker.computeStreakIncrement())
        assertEquals(StreakIncrement.NO_INCREMENT, checker.computeStreakIncrement())
        assertEquals(1, component.accountService.get().currentUser().dailyStreak)
    }
}
