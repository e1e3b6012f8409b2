package com.brasator

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FirstUseTipsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun theHomeAndX01CreateTipsShowOnTheFirstStartOnly() {
        // Home's tips, over the bottom bar's tabs one after the other: a tap on a tip moves on.
        for (tip in listOf(
            "Home: start a local X01 or Cricket match here.", "Online: play X01 against other players.",
            "Statistics: your averages and your games.",
        )) {
            compose.waitUntil(30_000) { shown(tip) > 0 }
            compose.onNodeWithText(tip).performClick()
        }
        compose.waitForIdle()
        assertEquals(0, shown("Tap to continue"))
        compose.onNodeWithText("X01").performClick()
        compose.waitUntil(30_000) { shown("Tap to continue") > 0 }
        compose.onNodeWithText("Add the players here: you, guests and bots. They throw in this order.").assertIsDisplayed()
        // A tap moves on to the settings' tip, the next one ends the tips.
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertEquals(1, shown("Choose the start score, the legs and the sets, then start the match."))
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertEquals(0, shown("Tap to continue"))
        // The next start shows none: back home, a new start and a new create screen, which reads
        // the flag from the preferences again.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.activityRule.scenario.recreate()
        compose.waitUntil(30_000) { shown("X01") > 0 }
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(0, shown("Tap to continue"))
        compose.onNodeWithText("X01").performClick()
        compose.waitUntil(30_000) { shown("Start") > 0 }
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(0, shown("Tap to continue"))
    }
}
