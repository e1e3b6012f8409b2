package app.guest

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brasator.R
import kotlin.math.roundToInt

/** A player row's drag: how far it is dragged, and the row's height that turns it into places. */
class PlayerDrag {
    var offset by mutableFloatStateOf(0f)
    var rowHeight by mutableIntStateOf(0)
}

/** The row follows its drag, over the rows it passes. */
fun Modifier.draggedRow(drag: PlayerDrag): Modifier =
    onSizeChanged { drag.rowHeight = it.height }
        .zIndex(if (drag.offset != 0f) 1f else 0f)
        .graphicsLayer { translationY = drag.offset }

/**
 * The place a row of [count] at [index], dragged by [offset] pixels, lands on: the nearest one,
 * within the list.
 */
fun reorderTarget(index: Int, count: Int, offset: Float, rowHeight: Int): Int =
    if (rowHeight <= 0) index else (index + (offset / rowHeight).roundToInt()).coerceIn(0, count - 1)

/**
 * The drag handle of the player at [index]: let go, the player moves to the place the row was
 * dragged to, by swapping with each player passed, as [onReorder] swaps two places.
 */
@Composable
fun ReorderHandle(index: Int, count: Int, name: String, drag: PlayerDrag, onReorder: (Int, Int) -> Unit) {
    Icon(
        Icons.Filled.DragHandle,
        stringResource(R.string.players_drag, name),
        Modifier.size(48.dp).pointerInput(index, count) {
            detectVerticalDragGestures(
                onDragEnd = {
                    val target = reorderTarget(index, count, drag.offset, drag.rowHeight)
                    drag.offset = 0f
                    if (target > index) for (k in index until target) onReorder(k, k + 1)
                    if (target < index) for (k in index downTo target + 1) onReorder(k, k - 1)
                },
                onDragCancel = { drag.offset = 0f },
            ) { change, dy ->
                change.consume()
                drag.offset += dy
            }
        }.padding(12.dp),
    )
}
