/*
 * Builds one grid cell for items[index] and hands the item, a sized modifier, and click and drag
 * callbacks to r_2.m. The cell height is spacing taken as dp. Each layout pass reports the cell's
 * coordinates to updateItemPosition along with index, colors and dragState.
 */
package app.control

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.account.AccountItem
import app.dispatch.ItemList
import io.ktor.utils.io.r_2

@Composable
fun LazyGridItemScope.LazyGridItem(

    items: List<AccountItem>,

    spacing: Float,

    onItemClick: (Any) -> Unit,

    itemContent: (Any, Any) -> Unit,

    onSlide: (Any, Any) -> Unit,

    colors: ItemList,

    enabled: Boolean,

    dragState: MutableState<Any?>,

    index: Int

) {

    // This throws IndexOutOfBoundsException if index lies outside items. LazyGridBuilder passes
    // only indices produced by itemsIndexed over the same list.
    val item = items[index]

    // Only re-created when the index changes
    val onPositioned = remember(index) {
        { coordinates: LayoutCoordinates -> updateItemPosition(index, colors, dragState, coordinates) }
    }

    // It is keyed on onItemClick too, so a new callback instance yields a new click lambda. The
    // callback receives the Int index, not the AccountItem.
    val onClick = remember(onItemClick, index) { { onItemClick(index) } }

    // These two lambdas are remembered with no keys, so they keep the dragState captured on first
    // composition. They set it to true when a drag starts and to false when it ends.
    val onDragStart = remember { { dragState.value = true } }

    val onDragEnd = remember { { dragState.value = false } }

    r_2.m(
        index,
        item,
        Modifier.height(spacing.dp).onGloballyPositioned(onPositioned),
        onClick,
        itemContent,
        onSlide,
        colors,
        enabled,
        onDragStart,
        onDragEnd
    )

}
