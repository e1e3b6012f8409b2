/*
 * Forwards eighteen showcase parameters unchanged, in declaration order, as a single call to
 * r_2.f. Unlike IntroShowcaseContent, it takes a transition value and no isExpanded, and onRetry
 * comes before footer here. Argument positions therefore differ between the two functions.
 */
package app.control

import androidx.compose.runtime.Composable
import app.account.AccountUser
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u

@Composable
internal fun IntroShowcaseWrapper(

    state: u,

    items: List<Any>,

    onItemClick: (Any) -> Unit,

    uiState: AccountUser,

    showDetails: Boolean,

    cards: List<Any>,

    onAction: (Any) -> Unit,

    listState: Any,

    config: Any,

    onPageChange: (Int) -> Unit,

    onDismiss: (Any) -> Unit,

    onFinish: () -> Unit,

    onSkip: (Any) -> Unit,

    onSlide: (Any, Any) -> Unit,

    transition: Any,

    isLoading: Boolean,

    onRetry: () -> Unit,

    footer: @Composable () -> Unit

) {

    r_2.f(
        state,
        items,
        onItemClick,
        uiState,
        showDetails,
        cards,
        onAction,
        listState,
        config,
        onPageChange,
        onDismiss,
        onFinish,
        onSkip,
        onSlide,
        transition,
        isLoading,
        onRetry,
        footer
    )

}
