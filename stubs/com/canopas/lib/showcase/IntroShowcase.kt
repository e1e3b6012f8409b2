// Stand-in for the intro-showcase library (com.canopas.lib.showcase), which no registry here serves:
// the members the app calls, written from its calls. Targets are shown one at a time, in index order;
// a tap moves on, and after the last one the showcase is completed.
package com.canopas.lib.showcase

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import com.canopas.lib.showcase.component.ShowcaseStyle
import kotlin.math.roundToInt

class ShowcaseTarget(val bounds: Rect, val style: ShowcaseStyle, val content: @Composable BoxScope.() -> Unit)

class IntroShowcaseState(initialIndex: Int) {
    var currentTargetIndex by mutableIntStateOf(initialIndex)
    val targets = mutableStateMapOf<Int, ShowcaseTarget>()
    val currentTarget: ShowcaseTarget? get() = targets[currentTargetIndex]
}

@Composable
fun rememberIntroShowcaseState(initialIndex: Int = 0): IntroShowcaseState =
    remember { IntroShowcaseState(initialIndex) }

class IntroShowcaseScope(private val state: IntroShowcaseState) {
    /** Marks this element as showcase target [index]; [content] is drawn beside it while it is showcased. */
    fun Modifier.introShowCaseTarget(
        index: Int,
        style: ShowcaseStyle = ShowcaseStyle(),
        content: @Composable BoxScope.() -> Unit,
    ): Modifier = onGloballyPositioned { state.targets[index] = ShowcaseTarget(it.boundsInRoot(), style, content) }
}

@Composable
fun IntroShowcase(
    showIntroShowCase: Boolean,
    dismissOnClickOutside: Boolean = false,
    onShowCaseCompleted: () -> Unit = {},
    state: IntroShowcaseState = rememberIntroShowcaseState(),
    content: @Composable IntroShowcaseScope.() -> Unit,
) {
    val scope = remember(state) { IntroShowcaseScope(state) }
    // The content is emitted into the caller's layout as it is, so its parent data (a weight) still applies.
    scope.content()
    val target = state.currentTarget
    if (showIntroShowCase && target != null) {
        val next = {
            val later = state.targets.keys.filter { it > state.currentTargetIndex }
            if (later.isEmpty()) onShowCaseCompleted() else state.currentTargetIndex = later.min()
        }
        // The targets' bounds are in the root's coordinates; the overlay draws them in its own.
        var origin by remember { mutableStateOf(Offset.Zero) }
        var height by remember { mutableIntStateOf(0) }
        val bounds = target.bounds.translate(-origin)
        val radius = bounds.maxDimension / 2 + 16f
        Box(
            Modifier.fillMaxSize().onGloballyPositioned { origin = it.boundsInRoot().topLeft; height = it.size.height }
                .clickable(MutableInteractionSource(), null) {
                    if (dismissOnClickOutside) onShowCaseCompleted() else next()
                },
        ) {
            Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
                drawRect(target.style.backgroundColor.copy(alpha = target.style.backgroundAlpha))
                // A ring around the target, drawn as a stroke (a cleared hole needs offscreen compositing).
                drawCircle(target.style.targetCircleColor, radius, bounds.center, style = Stroke(8f))
            }
            // The tip stands below the ring, and within the upper three quarters of the overlay.
            Box(
                Modifier.offset { IntOffset(bounds.left.coerceAtLeast(0f).roundToInt(), (bounds.center.y + radius).coerceAtMost(height * 0.75f).roundToInt()) }
                    .clickable(MutableInteractionSource(), null) { next() },
                content = target.content,
            )
        }
    }
}
