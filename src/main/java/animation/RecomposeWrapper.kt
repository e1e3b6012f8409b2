/*
 * Holds the arguments of showTurnControls so that the composable can be invoked again as a
 * (Composer, Int) restart lambda.
 */
package animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.Player

class RecomposeWrapper(
    val spec: Player,
    val modifier: Modifier,
    val enabled: Boolean,
    val first: Int,
    val second: Int,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // flags or 1 sets the lowest bit before the value is passed through updateChangedFlags;
        // the incoming changed value is not used to build it.
        showTurnControls(spec, modifier, enabled, first, second, onFirst, onSecond, composer, updateChangedFlags(flags or 1))
    }
}
