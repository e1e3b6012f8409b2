package com.brasator

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cricket2.BOT_MARK_DELAY_MS
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so that the whole scoreboard is in view.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class LocalCricketTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun click(text: String, times: Int = 1) =
        repeat(times) { compose.onNode(hasText(text) and hasClickAction()).performClick() }

    // The end-turn button is a 3D button, pressed where its label shows.
    private fun next(times: Int = 1) = repeat(times) { waitFor("Next"); compose.onNodeWithText("Next").performClick() }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createPlayGameOverAndRematch() {
        click("Cricket")
        // Two people: the bot makes way for the stored guest.
        compose.onNodeWithContentDescription("Remove Dart Bot").performClick()
        click("Guest")
        click("Create game")
        waitFor("Leg 1 of 1")
        // The first player opens 20 and scores six more marks on it; the second passes each turn.
        click("20", 9)
        // Undo, a 3D button that shows only its icon, takes the last mark back.
        compose.onNodeWithContentDescription("Undo").performClick()
        waitFor("Guest: 8 marks, 100 points")
        click("20")
        next(2)
        click("19", 3); click("18", 3); click("17", 3)
        next(2)
        click("16", 3); click("15", 3); click("Bull", 3)
        next()
        waitFor("Game over")
        compose.onNodeWithText("Guest wins").assertExists()
        // The winner's card: marks per round and legs won.
        compose.onNodeWithText("MPR").assertExists()
        compose.onNodeWithText("Legs won").assertExists()
        click("Rematch")
        waitFor("Leg 1 of 1")
        compose.onNodeWithText("Guest: 0 marks, 0 points").assertExists()
    }

    @Test
    fun botPlaysItsTurnAndHandsBack() {
        click("Cricket")
        click("Create game")
        waitFor("Leg 1 of 1")
        click("20")
        next()
        // The bot throws and ends its turn by itself (at most nine marks, 0.6 s apart): the next
        // turn is the guest's again, empty.
        compose.mainClock.advanceTimeBy(10 * BOT_MARK_DELAY_MS)
        waitFor("Guest: 0 marks, 0 points")
    }
}
