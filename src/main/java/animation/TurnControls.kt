package animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.BotUser
import app.account.Player
import app.ui.layout.ConstraintLayout
import com.brasator.R
import darts.model.BotPlayer
import theme.scaledFontSize

/**
 * The turn's buttons under the scoreboard, while a person throws (a bot's turn hides them):
 * undo, and the button that ends the turn, which pulses once the turn [enabled] to end. The end
 * button shows the turn's [first] marks and [second] points in a small card.
 */
@Composable
fun showTurnControls(
    spec: Player,
    modifier: Modifier,
    enabled: Boolean,
    first: Int,
    second: Int,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
) {
    val haptics = LocalHapticFeedback.current
    AnimatedVisibility(visible = spec !is BotUser && spec !is BotPlayer) {
        TurnButtonContent(modifier, enabled, haptics, onFirst, first, second, onSecond)(this)
    }
}

/**
 * A 3D button [size] dp wide (ConstraintLayout) holding an icon, an optional pulsing label and an
 * optional [shape] below it; [disabledContainerColor] while not [enabled]. [onPress] runs on a tap.
 */
@Composable
fun showActionButton(
    enabled: Boolean,
    size: Int,
    containerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    contentColor: Color,
    disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    iconRes: Int,
    labelRes: Int,
    secondaryLabelRes: Int?,
    shape: (@Composable () -> Unit)? = null,
    onPress: () -> Unit,
) {
    ConstraintLayout(
        Modifier.width(size.dp),
        Modifier.width(size.dp),
        backgroundColor = if (enabled) containerColor else disabledContainerColor,
        onClick = onPress,
    ) {
        NextPlayerButton(iconRes, labelRes, contentColor, secondaryLabelRes, shape, enabled)()
    }
}

/**
 * The content of a turn button: icon, the label [badgeCount] (a string) that pulses while the
 * button is [enabled], then [content]; 8 dp between them.
 */
class NextPlayerButton(
    private val containerWidth: Int,
    private val labelResId: Int,
    private val textColor: Color,
    private val badgeCount: Int?,
    private val content: (@Composable () -> Unit)?,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(8.dp))
            // Runs whether or not a label is shown: 0.95 to 1.05 and back, 700 ms each way.
            val scaleAnimation = rememberInfiniteTransition("nextPlayerButtonScaleTransition").animateFloat(
                0.95f, 1.05f, infiniteRepeatable(tween(700), RepeatMode.Reverse),
                "animatedSpringScale"
            )
            Icon(painterResource(containerWidth), stringResource(labelResId), tint = textColor)
            Spacer(Modifier.height(8.dp))
            if (badgeCount != null) {
                Text(
                    stringResource(badgeCount),
                    Modifier.scale(if (enabled) scaleAnimation.value else 1.0f),
                    color = textColor,
                    style = MaterialTheme.typography.displaySmall.copy(fontSize = scaledFontSize(26.sp)),
                )
                Spacer(Modifier.height(8.dp))
            }
            if (content != null) {
                content.invoke()
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/** The small card in the end-turn button: the turn's marks and points so far. */
@Composable
fun TurnSummaryCard(marks: Int, points: Int) {
    Card(
        Modifier.width(86.dp).height(46.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(Modifier.size(86.dp, 46.dp), Arrangement.Center, Alignment.CenterVertically) {
            Text(stringResource(R.string.cricket_turn_card, marks, points), style = MaterialTheme.typography.labelLarge)
        }
    }
}
