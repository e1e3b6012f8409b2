package app.x01

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.brasator.MainActivity
import com.brasator.TipsSeen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LocalX01Test {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun press(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()

    // The per-dart pad's keys are 3D buttons, pressed where their label shows.
    private fun key(label: String) = compose.onAllNodesWithText(label).onFirst().performClick()

    private fun visit(score: Int) {
        score.toString().forEach { press(it.toString()) }
        press("Enter")
        compose.waitForIdle()
    }

    @Test
    fun a301MatchFromHomeEndsOnTheGameOverScreen() {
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
        compose.onNodeWithText("Guest to throw: 301").assertIsDisplayed()
        // The first visit dart by dart on the per-dart pad, the second on the numpad.
        compose.onNodeWithContentDescription("Dartboard").performClick()
        key("TRIPLE")
        // A fourth dart is refused: the finished visit's keys are disabled.
        repeat(4) { key("20") }
        compose.onAllNodesWithText("T20").assertCountEquals(3)
        key("Next")
        compose.mainClock.advanceTimeBy(4_000) // the bot's visit
        compose.onNodeWithText("Guest to throw: 121").assertIsDisplayed()
        compose.onNodeWithContentDescription("Numpad").performClick()
        visit(121)
        press("Confirm") // the darts-used sheet of a finishing visit, as it stands
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Guest wins")).fetchSemanticsNodes().isNotEmpty() }
        // The winner's card: six darts, 301 in two visits, one checkout from one attempt.
        compose.onNodeWithContentDescription("Darts thrown").assertIsDisplayed()
        compose.onNodeWithText("6").assertIsDisplayed()
        compose.onNodeWithText("150.5").assertIsDisplayed()
        compose.onNodeWithText("1/1").assertIsDisplayed()
        press("Play again")
        compose.onNodeWithText("Guest to throw: 301").assertIsDisplayed()
    }

    @Test
    fun aPresetEditedInPlayEntersItsNewScore() {
        compose.onNodeWithText("X01").performClick()
        press("Start")
        press("Edit presets")
        compose.onNodeWithContentDescription("Edit preset 60").performClick()
        // An empty score is refused and the card stays open.
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        press("Save")
        compose.onNodeWithText("Enter a score").assertExists()
        compose.onNode(hasSetTextAction()).performTextReplacement("41")
        press("Save")
        // The first preset is now 41, and it enters a visit of 41.
        press("41")
        compose.onNodeWithText("Guest to throw: 101").assertDoesNotExist()
        compose.onAllNodesWithText("60").onFirst().assertExists()
    }
}
