package com.brasator

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.audio.StreakAlarmScheduler
import app.di.SingletonComponent

/** The application: creates the singleton component that builds the app's shared services. */
class DartsApplication : Application() {
    lateinit var component: SingletonComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = SingletonComponent(this)
        // Channel "1" carries both streak reminders (the two notification receivers).
        val channel = NotificationChannel("1", getString(R.string.streak_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    /** Sets the 18:30 alarm of each streak reminder that is enabled in the settings. */
    suspend fun scheduleStreakReminders() {
        val scheduler = component.streakAlarmScheduler.get() as StreakAlarmScheduler
        val preferences = component.userPreferencesRepository.get()
        if (preferences.getLastDayDailyStreakNotification()) scheduler.scheduleLastDayNotification(null)
        if (preferences.getLastStreakPauseNotification()) scheduler.scheduleStreakPauseNotification(null)
    }
}
