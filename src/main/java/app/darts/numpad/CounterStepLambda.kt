package app.darts.numpad

import androidx.compose.runtime.MutableIntState
import app.ui.PainterResources

/**
 * Click action that updates a single [counter]:
 *  - kind 0: set to 3
 *  - kind 1: set to 0
 *  - kind 2: set to 1
 *  - otherwise: decrement by one
 */
class CounterStepLambda(val counter: MutableIntState, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // The decrement in the else branch has no lower bound, so a counter at 0 becomes -1.
        when (kind) {
            0 -> counter.intValue = 3
            1 -> PainterResources.updateValue(counter, 0)
            2 -> PainterResources.updateValue(counter, 1)
            else -> counter.intValue = counter.intValue - 1
        }
    }
}
