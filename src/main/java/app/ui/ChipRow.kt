/*
 * Implements a composable lambda that calls renderItemColumn with an optional ScrollState, the
 * given modifier plus 8 dp of horizontal padding, and the row list. The kind field only selects
 * which helper decides whether the scroll state is withheld.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.streaks.ui.isScrollDisabled
import app.streaks.ui.renderItemColumn
import io.ktor.utils.io.scrollDisabled

/**
 * Animated content showing the item column with horizontal padding.
 */
class ChipRow(
    val leadingItem: ScrollState?,
    val modifier: Modifier,
    rows: ArrayList<*>,
    val state: MutableState<Boolean>,
    val kind: Int
) : (Any, Composer, Int) -> Unit {
    /**
     * Holds the ArrayList given to the constructor. invoke casts it back to ArrayList, and the
     * cast holds because the constructor only accepts an ArrayList.
     */
    val rows: List<*> = rows

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 asks isScrollDisabled and every other kind asks scrollDisabled. A true
                // result passes null instead of leadingItem.
                val scroll = if (isScrollDisabled(state)) null else leadingItem
                renderItemColumn(scroll, modifier.padding(horizontal = 8.dp), rows as ArrayList<*>, composer, 512)
            }
            else -> {
                val scroll = if (scrollDisabled(state)) null else leadingItem
                renderItemColumn(scroll, modifier.padding(horizontal = 8.dp), rows as ArrayList<*>, composer, 512)
            }
        }
    }
}
