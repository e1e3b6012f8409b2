/*
 * Factory that creates one RippleIndicationNode per interaction source and passes along its stored
 * color, radius, padding and size.
 */
package app.ripple

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

class RippleIndication(
    private val color: Color,
    private val radius: Dp,
    private val paddingValues: PaddingValues,
    private val size: Dp,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return RippleIndicationNode(
            interactionSource = interactionSource,
            color = color,
            radius = radius,
            paddingValues = paddingValues,
            size = size,
        )
    }

    /**
     * Equality is by identity only, so two instances built with the same values still compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * A constant hash stays consistent with identity equality, since equal objects are the same
     * object.
     */
    override fun hashCode(): Int {
        return -1
    }
}
