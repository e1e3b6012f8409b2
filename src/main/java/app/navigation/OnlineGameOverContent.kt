/*
 * Shows the online game-over screen and sends a screen-view analytics event for it. The screen
 * gets an OnlineGameOverAction as its callback. That action carries the controller, the check and
 * the flag it was built with, navigates to lorviNor, and then sets the flag when the check returns
 * true.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.gameover.OnlineGameOverScreen
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * The online game-over destination. (Source form of NavGraphContentLambda kind 1; that file stays out.)
 */
class OnlineGameOverContent(
    val navController: NavController,
    val onCheck: () -> Boolean,
    val state: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on the entry, so recomposition does not log again; a new entry for this route logs
        // once more.
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "onlineGameOver")
                param("screen_class", "MainActivity")
            }
        }
        OnlineGameOverScreen(OnlineGameOverAction(navController, onCheck, state))
    }
}

/** Back to the Online tab's lobby; the played flag is set when the check allows it. */
class OnlineGameOverAction(
    val navController: NavController,
    val onCheck: () -> Boolean,
    val state: MutableState<Boolean>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        navController.navigate("lorviNor", NavConfigLambda.fifthNavigateLorviNor as NavOptionsBuilder.() -> Unit)
        // The check runs after the navigate call, and a false result leaves state unchanged rather
        // than setting it false.
        if (onCheck()) state.value = true
    }
}
