/*
 * Renders the trailing grid cell as a centred Box whose height is padding taken as dp, containing
 * a single r_2.l call. Only entries.size is passed on, not the list itself, so the content learns
 * how many grid items exist but not which ones.
 */
package app.control

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u

@Composable
fun LazyGridItemScope.LazyItemHeader(

    padding: Float,

    state: u,

    uiState: AccountUser,

    enabled: Boolean,

    entries: List<Any>,

    tags: List<Any>,

    onItemClick: (Any) -> Unit,

    listState: Any,

    config: Any,

    onSelect: (Int) -> Unit,

    onDismiss: (Any) -> Unit,

    onFinish: () -> Unit,

    onSkip: (Any) -> Unit

) {

    // animateItem lets this cell animate as it appears, moves or disappears, for example when
    // LazyGridBuilder drops it once items.size reaches 4.
    Box(modifier = Modifier
        .height(padding.dp)
        .animateItem(),
        contentAlignment = Alignment.Center) {

        r_2.l(
            state,
            uiState,
            enabled,
            entries.size,
            tags,
            onItemClick,
            listState,
            config,
            onSelect,
            onDismiss,
            onFinish,
            onSkip
        )
    }

}
