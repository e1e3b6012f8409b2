package com.brasator

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FirstUseStatisticsTipTest {
    // In a class of its own: the preferences' store outlives a test within its class.
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun homeTipsSkippedAndTheComparisonTipShowOnce() {
        val preferences = ApplicationProvider.getApplicationContext<DartsApplication>().component.userPreferencesRepository.get()
        // A tap beside home's first tip skips them all, and they are not shown again.
        compose.waitUntil(30_000) { shown("Home: start a local X01 or Cricket match here.") > 0 }
        compose.onRoot().performTouchInput { click(center) }
        compose.waitUntil(30_000) { shown("Tap to continue") == 0 }
        compose.waitUntil(30_000) { !runBlocking { preferences.shouldShowHomeScreenAppOnboarding() } }
        // The statistics screen's tip points at the comparison of the last 7 days.
        compose.onNodeWithText("Statistics").performClick()
        val tip = "Your average of the last 7 days, and how it changed against the chosen period."
        compose.waitUntil(30_000) { shown(tip) > 0 }
        compose.onNodeWithText(tip).performClick()
        compose.waitForIdle()
        assertEquals(0, shown(tip))
        compose.waitUntil(30_000) { !runBlocking { preferences.shouldShowStatisticsDiffOnboarding() } }
    }
}
