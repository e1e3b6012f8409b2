/*
 * Fills a lazy grid with one LazyGridItem cell per AccountItem, followed by at most one trailing
 * LazyItemHeader cell. Grid-cell parameters go to the item cells. The showcase and paging
 * parameters go only to the trailing cell, and several are renamed on the way: showDetails becomes
 * enabled, cards becomes tags, onAction becomes onItemClick, and onPageChange becomes onSelect.
 */
package app.control

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.MutableState
import app.dispatch.ItemList
import app.account.AccountItem
import app.account.AccountUser
import io.ktor.utils.io.u

fun LazyGridScope.LazyGridBuilder(

    items: List<AccountItem>,

    spacing: Float,

    onItemClick: (Any) -> Unit,

    headerContent: (Any, Any) -> Unit,

    footerContent: (Any, Any) -> Unit,

    colors: ItemList,

    enabled: Boolean,

    dragState: MutableState<Any?>,

    state: u,

    uiState: AccountUser,

    showDetails: Boolean,

    cards: List<Any>,

    onAction: (Any) -> Unit,

    listState: Any,

    config: Any,

    onPageChange: (Int) -> Unit,

    onDismiss: (Any) -> Unit,

    onFinish: () -> Unit,

    onSkip: (Any) -> Unit

) {

    // Keys are list positions, so a key stays with its position rather than its item: removing
    // items[0] moves every later item onto a different key. headerContent is passed as itemContent
    // and footerContent as onSlide.
    itemsIndexed(items, key = { index, _ -> index }) { index, _ ->

        LazyGridItem(
            items = items,

            spacing = spacing,

            onItemClick = onItemClick,

            itemContent = headerContent,

            onSlide = footerContent,

            colors = colors,

            enabled = enabled,

            dragState = dragState,

            index = index
        )
    }

    // The extra cell is only shown while the grid holds fewer than four entries
    if (items.size < 4) {

        // For example, 3 items give 4 cells, 3 items plus this one; 4 or more items give no extra
        // cell.
        item {

            LazyItemHeader(

                padding = spacing,

                state = state,

                uiState = uiState,

                enabled = showDetails,

                entries = items,

                tags = cards,

                onItemClick = onAction,

                listState = listState,

                config = config,

                onSelect = onPageChange,

                onDismiss = onDismiss,

                onFinish = onFinish,

                onSkip = onSkip
            )
        }

    }

}
