/*
 * Robolectric tests of the X01 create screen's players, started from MainActivity: adding,
 * renaming, dragging, removing and deleting a guest, refusing bad names, and adding a bot of a
 * chosen average through the menu. A guest counts as present while a node has the content
 * description "Edit NAME"; waits poll for up to 30 seconds.
 */
package com.brasator

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GuestPlayersTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * onNode needs exactly one node with both the text and a click action, and fails when there
     * are none or several.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    // A guest in the players has an edit button.
    private fun waitForGuest(name: String, present: Boolean = true) = compose.waitUntil(30_000) {
        // Compares presence with the expected value, so one helper waits for a guest either to
        // appear or to go.
        compose.onAllNodes(hasContentDescription("Edit $name")).fetchSemanticsNodes().isNotEmpty() == present
    }

    @Test
    fun addEditReorderAndDeleteAGuest() {
        click("X01")
        click("Add guest")
        compose.onNodeWithTag("guest_name").performTextInput("Ann")
        click("Save")
        waitForGuest("Ann")
        // She joins last; dragged up by her handle, she stands higher.
        val top = compose.onNodeWithText("Ann").getUnclippedBoundsInRoot().top
        compose.onNodeWithContentDescription("Drag Ann to another place").performTouchInput {
            down(center)
            // Ten steps of 10 dp upward, 100 dp in all, 20 ms apart so the drag is followed step
            // by step.
            repeat(10) { moveBy(Offset(0f, -10.dp.toPx()), delayMillis = 20) }
            up()
        }
        compose.waitForIdle()
        // A smaller top means she now stands higher on the screen.
        assert(compose.onNodeWithText("Ann").getUnclippedBoundsInRoot().top < top)
        compose.onNodeWithContentDescription("Edit Ann").performClick()
        compose.onNodeWithTag("guest_name").performTextReplacement("Anna")
        click("Save")
        waitForGuest("Anna")
        // After the rename no node shows the old name.
        compose.onNodeWithText("Ann").assertDoesNotExist()
        // Taken out of the players, she is offered again: her chip shows her avatar (no picture: the placeholder).
        compose.onNodeWithContentDescription("Remove Anna").performClick()
        waitForGuest("Anna", present = false)
        compose.onNode(hasText("Anna") and hasContentDescription("Player picture") and hasClickAction()).performClick()
        waitForGuest("Anna")
        compose.onNodeWithContentDescription("Edit Anna").performClick()
        // Delete in the edit card removes the guest itself, not only her place among the players.
        click("Delete")
        waitForGuest("Anna", present = false)
        // Deleted, she is not offered again either.
        compose.onNode(hasText("Anna") and hasContentDescription("Player picture")).assertDoesNotExist()
    }

    @Test
    fun anEmptyOrTooLongNameIsRefused() {
        click("X01")
        click("Add guest")
        // Saving with an empty field shows the empty-name error.
        click("Save")
        compose.onNodeWithText("Name is empty").assertExists()
        // 21 characters, one over the 20 the message allows.
        compose.onNodeWithTag("guest_name").performTextInput("A".repeat(21))
        click("Save")
        compose.onNodeWithText("At most 20 characters").assertExists()
    }

    @Test
    fun aBotOfAChosenAverageJoinsThroughTheMenu() {
        click("X01")
        // A lambda, so the count is read again at each call; counting before is needed because
        // bots may already be among the players.
        val bots = { compose.onAllNodes(hasContentDescription("Remove Dart Bot")).fetchSemanticsNodes().size }
        val before = bots()
        compose.onNodeWithContentDescription("More ways to add players").performClick()
        click("Add bot")
        // The only node with range info is the average slider; SetProgress sets it straight to 60
        // rather than dragging it.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }
        compose.onNodeWithText("Average: 60").assertExists()
        click("Add")
        compose.waitUntil(30_000) { bots() == before + 1 }
        // After Add the bot card is closed, so its average label is gone.
        compose.onNodeWithText("Average: 60").assertDoesNotExist()
    }
}
