/*
 * Returns a composable lambda that casts its untyped arguments according to kind. It forwards them
 * either to showGame or to the Material 3 Slider overload that takes a SliderState.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.showGame
import darts.model.X01Game
import app.navigation.NavHostState

// kind 0 shows a game, any other kind shows a slider; the other arguments are read accordingly.
@OptIn(ExperimentalMaterial3Api::class)
fun FieldWrapperLambda(
    kind: Int,
    visible: Boolean,
    state: Any?,
    modifier: Any?,
    label: Any?,
    listener: Any?,
    slot: Any?,
    onActionClick: Any?
): @Composable () -> Unit = {
    when (kind) {
        0 -> {
            val rowState = state as X01Game
            val rowStats = modifier as X01Game
            // A null slot passes through as a null cellOrder.
            val cellOrder = slot as Int?
            showGame(
                rowState,
                rowStats,
                onActionClick as () -> Unit,
                visible,
                label as NavHostState,
                cellOrder,
                listener as @Composable () -> Unit
            )
        }
        else -> {
            // The arguments map positionally to state, modifier, enabled, colors,
            // interactionSource, thumb and track. So visible here enables or disables the slider,
            // slot draws the thumb and listener draws the track.
            Slider(
                state as SliderState,
                modifier as Modifier,
                visible,
                onActionClick as SliderColors,
                label as MutableInteractionSource,
                slot as @Composable (SliderState) -> Unit,
                listener as @Composable (SliderState) -> Unit
            )
        }
    }
}
