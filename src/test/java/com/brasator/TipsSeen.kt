package com.brasator

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Marks the first-use tips as seen before the activity starts (put it before the compose rule),
 * for tests of other jobs that start where a first start shows tips; [playTip] leaves the X01 play
 * screen's tip to be shown.
 */
class TipsSeen(private val playTip: Boolean = false) : ExternalResource() {
    override fun before() {
        val preferences = ApplicationProvider.getApplicationContext<DartsApplication>().component.userPreferencesRepository.get()
        runBlocking {
            preferences.clearHomeScreenAppOnboarding()
            preferences.clearLocalX01CreateOnboarding()
            if (!playTip) preferences.clearX01PlayOnboarding()
            preferences.clearStatisticsDiffOnboarding()
        }
    }
}
