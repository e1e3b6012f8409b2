/*
 * Checks that the X01 play screen's onboarding tip appears on a first match, that a tap anywhere
 * dismisses it, and that dismissing it clears its flag in the user preferences. The TipsSeen rule,
 * given playTip = true, is ordered to apply before the activity rule starts MainActivity.
 */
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
class FirstUsePlayTipTest {
    // In a class of its own: the preferences' store outlives a test within its class.
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen(playTip = true)

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Counts matches, so an absent text gives 0 instead of a failure.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun theX01PlayTipShowsOnTheFirstMatchOnly() {
        // The same repository the app uses, so the cleared flag can be read here.
        val preferences = ApplicationProvider.getApplicationContext<DartsApplication>().component.userPreferencesRepository.get()
        compose.onNodeWithText("X01").performClick()
        compose.onNodeWithText("Start").performClick()
        val tip = "Enter each visit here: its total on the numpad, dart by dart on the board, or by voice."
        compose.waitUntil(30_000) { shown(tip) > 0 }
        // The tap is at the root's centre, not on the tip, and still dismisses it.
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertEquals(0, shown(tip))
        // It is not shown again: the flag is cleared in the preferences.
        compose.waitUntil(30_000) { !runBlocking { preferences.shouldShowX01PlayOnboarding() } }
    }
}
