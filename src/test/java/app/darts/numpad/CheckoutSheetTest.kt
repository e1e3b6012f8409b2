package app.darts.numpad

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.lambdas.CheckoutSheet
import app.lambdas.checkoutSheetFor
import com.brasator.MainActivity
import com.brasator.TipsSeen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckoutSheetTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun press(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()

    /** The sheet's button [label]: the numpad's own digits come first, then the sheet's rows in order. */
    private fun pressInSheet(label: String, fromEnd: Int) {
        val nodes = compose.onAllNodes(hasText(label) and hasClickAction())
        nodes[nodes.fetchSemanticsNodes().size - 1 - fromEnd].performClick()
        compose.waitForIdle()
    }

    private fun visit(score: Int) {
        score.toString().forEach { press(it.toString()) }
        press("Enter")
        compose.waitForIdle()
    }

    @Test
    fun aLegFinishedWithOneDartCountsOneDartOnTheGameOverScreen() {
        compose.onNodeWithText("X01").performClick()
        // The start score picker shows 101; drag it slowly up two places to 301.
        val step = compose.onNodeWithText("201").fetchSemanticsNode().boundsInRoot.top -
            compose.onNodeWithText("101").fetchSemanticsNode().boundsInRoot.top
        compose.onNodeWithText("101").performTouchInput {
            down(center)
            repeat(10) { moveBy(Offset(0f, -2 * step / 10), delayMillis = 50) }
            advanceEventTime(500)
            up()
        }
        compose.waitForIdle()
        press("Start")
        visit(180) // 301 has no finish: no sheet
        compose.mainClock.advanceTimeBy(4_000) // the bot's visit
        visit(81) // 121 has a finish: the sheet asks for the attempts only
        compose.onNodeWithText("Checkout attempts").assertIsDisplayed()
        assertEquals(0, compose.onAllNodes(hasText("Darts used")).fetchSemanticsNodes().size)
        press("Confirm")
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(4_000)
        compose.onNodeWithText("Guest to throw: 40").assertIsDisplayed()
        visit(40)
        compose.onNodeWithText("Darts used").assertIsDisplayed()
        pressInSheet("1", fromEnd = 1) // darts used 1 (the attempts row's 1 is the last)
        press("Confirm")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Guest wins")).fetchSemanticsNodes().isNotEmpty() }
        // 301 in 3 + 3 + 1 darts, and one checkout from one attempt.
        compose.onNodeWithText("Legs 1 · Average 129.0 · 180s 1 · Checkout 100.0%").assertIsDisplayed()
    }

    @Test
    fun onlyAVisitFromAFinishableScoreOpensTheSheet() {
        assertNull(checkoutSheetFor(301, 180))
        assertNull(checkoutSheetFor(169, 60)) // no finish from 169
        // A finish asks for the darts used, from the fewest that finish, and at least one attempt.
        assertEquals(CheckoutSheet(true, 1, 1, 3), checkoutSheetFor(40, 40))
        assertEquals(CheckoutSheet(true, 2, 1, 2), checkoutSheetFor(100, 100))
        assertEquals(CheckoutSheet(true, 3, 1, 1), checkoutSheetFor(170, 170))
        // A visit that leaves a score, or busts, asks for the attempts only.
        assertEquals(CheckoutSheet(false, 1, 0, 3), checkoutSheetFor(32, 16))
        assertEquals(CheckoutSheet(false, 1, 0, 3), checkoutSheetFor(32, 31))
        assertEquals(CheckoutSheet(false, 3, 0, 1), checkoutSheetFor(121, 81))
    }
}
