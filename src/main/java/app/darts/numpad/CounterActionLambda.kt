/*
 * Sets counter to a level picked by kind (kind 0 gives 1, kinds 1 and 2 give 2, any other kind
 * gives 3), then checks target against that level, passing it to PainterResources.updateValue or
 * writing it directly.
 */
package app.darts.numpad

import androidx.compose.runtime.MutableIntState
import app.ui.PainterResources

/**
 * Click action that writes a value to [counter] and adjusts [target];
 * [kind] selects the values.
 */
class CounterActionLambda(
    val counter: MutableIntState,
    val target: MutableIntState,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                counter.intValue = 1
                if (target.intValue > 1) PainterResources.updateValue(target, 1)
            }
            1 -> {
                counter.intValue = 2
                if (target.intValue > 2) PainterResources.updateValue(target, 2)
            }
            2 -> {
                PainterResources.updateValue(counter, 2)
                // Only a target of exactly 1 is raised here; a target of 0 or one above 2 is left
                // as it is.
                if (target.intValue == 1) target.intValue = 2
            }
            else -> {
                PainterResources.updateValue(counter, 3)
                if (target.intValue < 3) target.intValue = 3
            }
        }
    }
}
