/*
 * Bundles several small behaviours behind one class, chosen by kind and acting on one shared
 * MutableState whose value type depends on the overload. The composable invoke shows an error line
 * for kind 0, a microphone status icon with a caption for kind 1, or another text line for any
 * other kind; each reads a Boolean from the state. The segment and multiplier invoke records a
 * throw on an X01Game held in the state, then stores a copy. The rectangle invoke stores an Offset
 * of fractions. Each overload casts the state value, so the state must hold the type that overload
 * expects.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import darts.model.X01Game
import com.brasator.R

/**
 * Shared body of several small screen lambdas; [kind] selects which one runs.
 */
internal class ScreenLambda(private val kind: Int, private val state: MutableState<*>) {

    @Composable
    operator fun invoke() {
        // Kind 0 and the fallback kind draw their text only while the Boolean is true and draw
        // nothing otherwise.
        when (kind) {
            0 -> if (state.value as Boolean) {
                Text(stringResource(R.string.preset_edit_error))
            }
            1 -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // True shows the listening icon and caption tinted onSecondaryContainer; false
                // shows the idle icon and caption in the background colour.
                if (state.value as Boolean) {
                    Icon(
                        painterResource(R.drawable.ic_mic_listening),
                        stringResource(R.string.mic_listening_description),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        stringResource(R.string.mic_listening),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 9.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall
                    )
                } else {
                    Icon(
                        painterResource(R.drawable.ic_mic_idle),
                        stringResource(R.string.mic_tap_to_speak),
                        tint = MaterialTheme.colorScheme.background
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        stringResource(R.string.mic_tap_to_speak),
                        color = MaterialTheme.colorScheme.background,
                        fontSize = 9.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            else -> if (state.value as Boolean) {
                Text(stringResource(2131820698))
            }
        }
    }

    /**
     * recordThrow changes the game in place, and the copy is then written back so the state holds
     * a new object instead of the one that was changed.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(segment: ScoreSegment, multiplier: ScoreMultiplier) {
        (state.value as X01Game).recordThrow(segment, multiplier)
        (state as MutableState<Any?>).value = (state.value as X01Game).copy()
    }

    /**
     * Stores where the centre of the overlap of [rect] and [oldRect] lies inside [oldRect],
     * as fractions of its width and height.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(rect: IntRect, oldRect: IntRect) {
        // Horizontal result: 1 when oldRect lies wholly left of rect, 0 when it starts at or right
        // of rect's right edge, and otherwise the overlap's centre. For example, oldRect spanning
        // 0 to 100 and rect spanning 50 to 150 overlap from 50 to 100; the centre is (100+50)/2 =
        // 75, giving 0.75. The halving is integer division, so odd sums round down.
        val fractionX = if (oldRect.left < rect.right) {
            if (oldRect.right <= rect.left) {
                1f
            } else if (oldRect.width != 0) {
                ((Math.min(rect.right, oldRect.right) + Math.max(rect.left, oldRect.left)) / 2 - oldRect.left).toFloat() / oldRect.width
            } else {
                // A zero-width oldRect gives 0 rather than dividing by zero.
                0f
            }
        } else {
            0f
        }
        // Stays 1 when oldRect ends at or above rect's top edge. For example, oldRect spanning 0
        // to 40 and rect spanning 30 to 80 overlap from 30 to 40; the centre is 35, giving 35/40 =
        // 0.875.
        var fractionY = 1f
        if (oldRect.top < rect.bottom) {
            if (oldRect.bottom > rect.top) {
                fractionY = if (oldRect.height != 0) {
                    ((Math.min(rect.bottom, oldRect.bottom) + Math.max(rect.top, oldRect.top)) / 2 - oldRect.top).toFloat() / oldRect.height
                } else {
                    0f
                }
            }
        } else {
            // oldRect starts at or below rect's bottom edge, so the vertical fraction is 0.
            fractionY = 0f
        }
        (state as MutableState<Any?>).value = Offset(fractionX, fractionY)
    }
}
