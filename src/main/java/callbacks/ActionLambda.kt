/*
 * A one-argument callback chosen by kind: kind 0 marks a UiNode, while the other kinds only cast
 * their argument and return nothing.
 */
package callbacks

import graphics.LayerScope
import node.UiNode

class ActionLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as UiNode).marked = true
            1 -> value as LayerScope
            else -> value as PlacementReceiver
        }
    }

    companion object {
        val ZERO = ActionLambda(0)
        val ONE = ActionLambda(1)
        val TWO = ActionLambda(2)
    }
}
