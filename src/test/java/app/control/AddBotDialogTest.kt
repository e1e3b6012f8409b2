package app.control

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.account.Player
import app.cricket.CricketBot
import darts.model.BotPlayer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The add-bot dialog hands on a bot of the level chosen on its slider, in the id that the games rebuild it from. */
@RunWith(RobolectricTestRunner::class)
class AddBotDialogTest {
    @get:Rule val compose = createComposeRule()

    private fun choose(bot: Player, label: String, level: Float): Player? {
        var chosen: Player? = null
        compose.setContent { AddBotDialog(bot, { chosen = it }, {}) }
        compose.onNodeWithText(label).assertExists()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(level) }
        compose.onNodeWithText("Add").performClick()
        return chosen
    }

    @Test
    fun anX01BotTakesTheChosenAverage() {
        // From the default 34: an average of 60 gives a checkout rate of 25 (42 %).
        assertEquals("X01_BOT_60_25", choose(BotPlayer(), "Average: 34", 60f)?.id)
    }

    @Test
    fun aCricketBotTakesTheChosenLevel() {
        assertEquals("CRICKET_BOT_4", choose(CricketBot(2), "Level: 2", 4f)?.id)
    }
}
