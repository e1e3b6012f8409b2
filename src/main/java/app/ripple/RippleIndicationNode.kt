/*
 * Draws a rounded-rectangle outline around a component while it is pressed. On attach it collects
 * the interaction source, keeps the press state in a flag and requests a redraw. draw paints the
 * content first and then adds the outline when the flag is set. The outline is pushed outward by
 * the padding values, with size used as the corner radius and radius as the stroke width.
 */
package app.ripple

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

class RippleIndicationNode(
    private val interactionSource: InteractionSource,
    private val color: Color,
    private val radius: Dp,
    private val paddingValues: PaddingValues,
    private val size: Dp,
) : Modifier.Node(), DrawModifierNode {

    /**
     * Press sets this flag and Release or Cancel clears it; other interactions leave it unchanged.
     */
    private var pressed = false

    override fun onAttach() {
        // The collection runs in the node's coroutine scope, so it stops when the node is
        // detached.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> pressed = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressed = false
                }
                // This runs after every interaction, including ones that do not change pressed.
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (pressed) {
            val sizeFactor = this@RippleIndicationNode.size.toPx()
            val sizeValue = CornerRadius(sizeFactor, sizeFactor)
            val radiusFactor = radius.toPx()
            val top = paddingValues.calculateTopPadding().toPx()
            val bottom = paddingValues.calculateBottomPadding().toPx()
            val start = paddingValues.calculateStartPadding(layoutDirection).toPx()
            val end = paddingValues.calculateEndPadding(layoutDirection).toPx()
            // For example, a 100 by 40 px node with 8 px padding on each side gives a 116 by 56
            // rectangle whose top-left corner sits at (-8, -8), so the outline extends past the
            // node's bounds.
            val lCol = Size(this.size.width + start + end, this.size.height + top + bottom)
            val offset = Offset(-start, -top)
            val paint = Path()
            val size2d = Rect(offset, lCol)
            val radius = CornerRadius(sizeValue.x, sizeValue.y)
            paint.addRoundRect(RoundRect(size2d.left, size2d.top, size2d.right, size2d.bottom, radius, radius, radius, radius))
            val point = Stroke(width = radiusFactor)
            drawPath(paint, color, style = point)
        }
    }
}
