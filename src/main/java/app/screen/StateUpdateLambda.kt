/*
 * A one-argument callback whose job is picked by caseIndex, with state and scale read differently
 * per case. The cases anchor drawer positions, store a scaled size in a MutableState, pin a
 * constraint-layout child over a target with an alpha, advance a Transition from frame times, or
 * draw content followed by a line along its top edge.
 */
package app.screen

import androidx.compose.animation.core.Transition
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.math.roundToLong
import theme.LineColor
import util.slideOffset

class StateUpdateLambda(
    val state: Any?,
    val scale: Float,
    val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Reorders its arguments into the primary constructor's order.
     */
    constructor(scale: Float, state: State<*>, caseIndex: Int) : this(state as Any?, scale, caseIndex)

    /**
     * Selects case 0 with scale 0f, so the open anchor sits at 0.
     */
    constructor(minValue: MutableFloatState) : this(minValue as Any?, 0f, 0)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val config = p1 as DraggableAnchorsConfig<DrawerValue>
                with(config) {
                    // With a state value of -300f, the drawer has Closed at -300 and Open at
                    // scale.
                    DrawerValue.Closed at (state as MutableFloatState).floatValue
                    DrawerValue.Open at scale
                }
            }
            1 -> {
                val size = p1 as Size
                val w = size.width * scale
                val h = size.height * scale
                val sizeState = state as MutableState<Size>

                // Writing only on change avoids a state write, and the observers it notifies, when
                // the scaled size is the same; for example, 100x40 at scale 0.5 stores 50x20 once.
                if (sizeState.value.width != w || sizeState.value.height != h) {
                    sizeState.value = Size(w, h)
                }
            }
            2 -> {
                val scope = p1 as ConstrainScope
                val target = state as ConstrainedLayoutReference
                with(scope) {
                    // The child takes exactly the target's bounds, and scale acts as its opacity
                    // here.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    start.linkTo(target.start)
                    end.linkTo(target.end)
                    top.linkTo(target.top)
                    bottom.linkTo(target.bottom)
                    alpha = scale
                }
            }
            3 -> {
                val frameTimeNanos = (p1 as Number).toLong()
                val transition = state as Transition<*>
                // Frames that arrive while the transition is seeking leave its play time
                // unchanged.
                if (!transition.isSeeking) {
                    // First frame of the transition
                    if (transition.startTimeNanos == Long.MIN_VALUE) {
                        transition.startTimeNanos = frameTimeNanos
                        transition.transitionState.isRunning = true
                    }
                    var playTimeNanos = frameTimeNanos - transition.startTimeNanos
                    if (scale != 0f) {
                        // Elapsed time is divided by scale: 2,000,000,000 ns elapsed at scale 2
                        // gives 1,000,000,000 ns of play time.
                        playTimeNanos = (playTimeNanos / scale.toDouble()).roundToLong()
                    }
                    transition.playTimeNanos = playTimeNanos
                    // A zero scale keeps the raw elapsed time and passes true as the second
                    // argument.
                    transition.onFrame(playTimeNanos, scale == 0f)
                }
            }
            else -> {
                val drawScope = p1 as ContentDrawScope
                with(drawScope) {
                    // The content is drawn first, so the line is painted over it.
                    drawContent()
                    val offsetPx = scale.dp.toPx()
                    val endX = slideOffset(
                        -scale.dp.toPx(),
                        offsetPx,
                        ((state as State<*>).value as Number).toFloat(),
                        offsetPx,
                    )
                    // The 2 dp line runs along y = 0, from scale dp to the x position returned by
                    // slideOffset for the current state value.
                    drawLine(
                        color = LineColor,
                        start = Offset(scale.dp.toPx(), 0f),
                        end = Offset(endX, 0f),
                        strokeWidth = 2.dp.toPx(),
                    )
                }
            }
        }
    }
}
