/*
 * Draw callback for a Compose DrawScope, using colors from state. Each call paints a translucent
 * base circle centered at color.value, then one fading accent circle per fraction, then an accent
 * disc with Xor blending. Values are read at draw time, so changes appear on the next frame.
 */
package ui.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ProgressRingDrawer(
    private val state: CricketGame,
    private val progress: q.d_2<Float, *>,
    private val fractions: ArrayList<Float>,
    private val strokeWidth: Float,
    private val brush: h0.d_2,
    private val color: MutableState<Offset>,
    private val density: P.e0_2,
    private val radius: Int
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(
            color = state.colors.baseColor,
            radius = density.j() * progress.d(),
            center = color.value,
            alpha = state.colors.baseAlpha,
        )

        // Rings fade as they widen: radius 40 and fraction 0.25 give radius 20 at alpha 0.75;
        // fraction 1 is fully transparent.
        fractions.forEach { fraction ->
            drawScope.drawCircle(
                color = state.colors.accentColor,
                radius = radius * 2f * fraction,
                center = brush.b(),
                alpha = (1f - fraction)
            )
        }

        // Drawn last so Xor combines with both earlier layers beneath it.
        drawScope.drawCircle(
            color = state.colors.accentColor,
            radius = strokeWidth,
            center = brush.b(),
            blendMode = BlendMode.Xor
        )
    }
}
