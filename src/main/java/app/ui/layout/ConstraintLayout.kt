package app.ui.layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.compose.ConstraintLayout as ConstraintBox

/**
 * How long the press animation of the last gesture runs, in ms; every button shares it. A gesture
 * sets it from the offset the button had when the gesture started.
 */
var sampleCount = 37

/** The default shadow height, and the bound that [sampleCount2] measures against. */
const val spacing = 3.0f

/** Maps the distance still left to [spacing] onto 0..37 ms: an offset of 0 gives 37, 1.5 gives 18, 3 gives 0. */
fun sampleCount2(offset: Float): Int {
    val remaining = spacing - offset
    return if (remaining != 0f) (remaining / spacing * 37).toInt() else 0
}

/**
 * The pressable 3D button (recovered under the name ConstraintLayout): a box with a border and a
 * rounded [backgroundColor] that stands [shadowHeight] dp above a box of [shadowColor], its
 * shadow. A press sinks it onto its shadow, with haptic feedback; the tap runs [onClick], then
 * the button rises again. [checked] keeps it down; a button that is not [enabled] stays down and
 * takes no presses. [modifier] goes to the whole, [secondaryModifier] to the button itself.
 */
@Composable
fun ConstraintLayout(
    modifier: Modifier,
    secondaryModifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.onBackground,
    shadowColor: Color = Color(0xFF3A3A3A),
    borderWidth: Float = 1.2f,
    cornerRadius: Float = 12f,
    shadowHeight: Float = spacing,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    checked: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The offset the button sinks to (0 up, shadowHeight down), and the measured button size that
    // the shadow takes.
    val offset = remember { mutableFloatStateOf(0f) }
    val enabledState = rememberUpdatedState(enabled)
    val pressed = remember { mutableStateOf(false) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    val click = rememberUpdatedState(onClick)
    val scope = rememberCoroutineScope()
    val animatedOffset by animateFloatAsState(offset.floatValue, tween(sampleCount), label = "")
    val haptics = LocalHapticFeedback.current
    val density = LocalDensity.current
    ConstraintBox(modifier.padding(bottom = shadowHeight.dp)) {
        val (shadowRef, buttonRef) = createRefs()
        // The shadow keeps its place below the button's resting position, at the button's size.
        Box(
            Modifier.constrainAs(shadowRef) {
                top.linkTo(parent.top, shadowHeight.dp)
                start.linkTo(buttonRef.start)
                width = Dimension.value(with(density) { size.value.width.toDp() })
                height = Dimension.value(with(density) { size.value.height.toDp() })
            }
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(shadowColor)
        )
        Box(
            secondaryModifier
                .constrainAs(buttonRef) {
                    top.linkTo(parent.top, (if (checked || !enabled) shadowHeight else animatedOffset).dp)
                    start.linkTo(parent.start)
                }
                .border(borderWidth.dp, shadowColor, RoundedCornerShape(11.3.dp))
                .background(backgroundColor, RoundedCornerShape(cornerRadius.dp))
                .onSizeChanged { size.value = it }
                .padding(contentPadding)
                .pointerInput(Unit) {
                    sampleCount = sampleCount2(animatedOffset)
                    detectTapGestures(
                        onPress = {
                            if (enabledState.value) {
                                offset.floatValue = shadowHeight
                                pressed.value = true
                                // A press that is cancelled rises at once.
                                if (!tryAwaitRelease()) {
                                    offset.floatValue = 0f
                                    pressed.value = false
                                }
                            }
                        },
                        onTap = {
                            if (enabledState.value) {
                                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                click.value()
                                // The button rises once the press animation has run.
                                scope.launch {
                                    delay(sampleCount2(animatedOffset).toLong())
                                    offset.floatValue = 0f
                                    pressed.value = false
                                }
                            }
                        },
                    )
                },
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
