/*
 * Renders navigation-graph content chosen by an integer kind, which one of three constructors
 * fixes and which decides how the untyped handler, data and target slots are cast. The composable
 * invoke branches once on kind: kind 1 logs a screen view and shows the online game-over screen,
 * kind 3 draws one list row with a divider, and any other kind draws a back-stack destination.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.LocalOwnersProvider
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * Each kind reads the three slots differently. (Kind 0, the local X01 create destination, moved to
 * LocalX01CreateContent.) Kind 1:
 * check, state, NavController. Kind 2 (cricket play) moved to CricketPlayContent. Kind 3: click
 * handler, list, text. Other kinds: SaveableStateHolder, MutableState, back-stack State.
 */
class NavGraphContentLambda private constructor(
    val kind: Int,
    val handler: Any?,
    val data: Any?,
    val target: Any?,
) {

    /**
     * Accepts any kind; values other than 1 and 3 fall to the else branch, so their slots must
     * hold the types that branch casts to.
     */
    constructor(handler: Any?, data: Any?, target: Any?, kind: Int) : this(kind, handler, data, target)

    /**
     * Sets kind 3, putting the click handler in handler, the list in data and the text in target.
     */
    constructor(items: List<*>, text: String, onItemClick: Function1<*, *>) : this(3, onItemClick, items, text)

    constructor(
        navController: NavController,
        onCheck: () -> Boolean,
        state: MutableState<Boolean>
    ) : this(1, onCheck, state, navController)

    @Composable
    operator fun invoke(receiver: Any?, argument: Any?) {
        when (kind) {
            1 -> {
                // Logged directly during composition rather than in an effect, so each
                // recomposition of this branch logs again.
                val analytics = Firebase.analytics
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param("screen_name", "onlineGameOver")
                    param("screen_class", "MainActivity")
                }
                // These casts are unchecked; a slot of the wrong type throws ClassCastException.
                val onCheck = handler as () -> Boolean
                val navController = target as NavController
                val state = data as MutableState<Boolean>
                PainterResources.OnlineGameOverScreen(OnlineGameOverAction(navController, onCheck, state))
            }

            3 -> {
                val index = argument as Int
                // The index must lie within the list; with three items, index 2 reads the last
                // one.
                val item = (data as List<*>)[index] as ListItem
                val onItemClick = handler as (ListItem) -> Unit
                // Keyed on handler and item, so the same BoundAction survives recomposition until
                // either changes.
                val onClick = remember(onItemClick, item) { BoundAction(onItemClick, 26, item) }
                ItemRow(item, target as String, onClick)
                HorizontalDivider()
            }

            else -> {
                val backStackEntry = argument as NavBackStackEntry
                // Outside predictive back, use the latest visible entry equal to this one.
                val entry = if (!io.ktor.utils.io.u.n(data as MutableState<*>)) {
                    (target as State<List<NavBackStackEntry>>).value.lastOrNull { backStackEntry == it }
                } else {
                    backStackEntry
                }
                // With no matching entry nothing is drawn for this destination.
                if (entry != null) {
                    entry.LocalOwnersProvider(handler as SaveableStateHolder) {
                        DestinationContent(entry, receiver as AnimatedContentScope)
                    }
                }
            }
        }
    }
}
