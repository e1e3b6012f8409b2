/*
 * Builds the AnimatedVisibility content for the turn controls: a centred row with a small undo
 * button, a 16 dp gap and a wide end-turn button whose colour pulses. Each press goes through
 * CancelAndInvokeAction with the shared Feedback, using onClick for undo and onLongClick for
 * ending the turn. The title and subtitle resources feed only the summary card drawn inside the
 * end-turn button.
 */
package animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.scoring.CancelAndInvokeAction
import feedback.Feedback
import theme.ColorTokens
import com.brasator.R

fun TurnButtonContent(
    modifier: Modifier,
    enabled: Boolean,
    shape: Feedback,
    onClick: () -> Unit,
    titleRes: Int,
    subtitleRes: Int,
    onLongClick: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The undo button has size 56, fixed ColorTokens colours and no secondary label resource.
        showActionButton(
            enabled = enabled,
            size = 56,
            containerColor = ColorTokens.buttonContainer,
            contentColor = ColorTokens.buttonContent,
            disabledContainerColor = ColorTokens.buttonDisabled,
            iconRes = R.drawable.ic_undo,
            labelRes = R.string.turn_undo,
            secondaryLabelRes = null,
            onPress = CancelAndInvokeAction(shape, onClick, 12)
        )
        Spacer(Modifier.width(16.dp))
        // The transition is remembered by the composition, so the pulse keeps running across
        // recompositions instead of restarting.
        val infiniteTransition = rememberInfiniteTransition("infiniteTransitionEndYourTurnBtnBackgroundColor")
        // Reverse repeat takes the colour from pulseStart to pulseEnd in 1600 ms and back in
        // another 1600 ms, a 3200 ms cycle.
        val animatedColorState = infiniteTransition.animateColor(
            initialValue = ColorTokens.pulseStart,
            targetValue = ColorTokens.pulseEnd,
            animationSpec = infiniteRepeatable(tween(1600, easing = LinearEasing), RepeatMode.Reverse),
            label = "infiniteTransitionColorEndYourTurnBtnBackgroundColor"
        )

        // The pulsing colour shows only while the button is enabled; when disabled, the theme's
        // onSecondaryContainer colour is used instead.
        showActionButton(
            enabled = enabled,
            size = 276,
            contentColor = if (enabled) animatedColorState.value else MaterialTheme.colorScheme.onSecondaryContainer,
            iconRes = R.drawable.ic_next_player,
            labelRes = R.string.turn_end,
            secondaryLabelRes = R.string.turn_end,
            shape = { TurnSummaryCard(titleRes, subtitleRes) },
            onPress = CancelAndInvokeAction(shape, onLongClick, 13)
        )
    }
}
