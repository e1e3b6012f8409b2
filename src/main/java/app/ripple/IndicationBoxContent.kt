/*
 * Lays out content in a full-size box aligned to the top start. When enabledState is enabled, it
 * attaches a pointer-input handler that feeds presses into pressState through
 * PressGestureCoroutine.
 */
package app.ripple

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun IndicationBoxContent(
    enabledState: EnabledState,
    pressState: PressState,
    content: @Composable LayoutScope.() -> Unit,
    layoutScope: LayoutScope,
) {
    var modifier: Modifier = Modifier.fillMaxSize()
    if (enabledState.enabled) {
        // The Unit key keeps the handler running across recompositions instead of restarting it.
        modifier = modifier.pointerInput(Unit) {
            PressGestureCoroutine(pressState)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        layoutScope.content()
    }
}
