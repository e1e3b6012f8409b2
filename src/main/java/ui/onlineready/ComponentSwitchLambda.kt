/*
 * One composable lambda class serving eight screens or controls that each take two callbacks: kind
 * picks the target once, and every invoke forwards both actions with the forced changed flags.
 */
package ui.onlineready

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.helpers.ComposeUtils
import app.darts.ui.DartsScreens
import app.ui.helpers.PlayerEvent
import app.x01.ui.UiDialogs
import app.x01.ui.UiRenderers

class ComponentSwitchLambda(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // This local shadows the field; the right side still reads the constructor's flags.
        val flags = updateChangedFlags(flags or 1)
        // Kinds 0 to 6 map to one target each; any other value, including negatives or 7 and
        // above, falls through to UiRenderers.Actions.
        when (kind) {
            0 -> PlayerEvent.ReadyScreen(firstAction, secondAction, p0, flags)
            1 -> ComposeUtils.ActionButtons(firstAction, secondAction, p0, flags)
            2 -> DartsScreens.Content(firstAction, secondAction, p0, flags)
            3 -> ScoreBandKt.Primary(firstAction, secondAction, p0, flags)
            4 -> ScoreBandKt.Secondary(firstAction, secondAction, p0, flags)
            5 -> UiDialogs.Content(firstAction, secondAction, p0, flags)
            6 -> UiRenderers.Controls(firstAction, secondAction, p0, flags)
            else -> UiRenderers.Actions(firstAction, secondAction, p0, flags)
        }
    }
}
