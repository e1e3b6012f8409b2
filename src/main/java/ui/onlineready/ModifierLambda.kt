/*
 * Composable lambda that restarts PlayerEvent.MatchSettings with the captured modifier, start
 * score, leg and set modes and counts.
 */
package ui.onlineready

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import darts.model.X01Game
import app.ui.helpers.PlayerEvent
import androidx.compose.ui.Modifier

class ModifierLambda(
    private val modifier: Modifier?,
    private val startScore: Int,
    private val legsMode: X01Game,
    private val setsMode: X01Game,
    private val legs: Int,
    private val sets: Int,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // The lowest bit is forced on so that each restart re-runs MatchSettings.
        val output = updateChangedFlags(flags or 1)
        PlayerEvent.MatchSettings(modifier, startScore, legsMode, setsMode, legs, sets, p0, output)
    }
}
