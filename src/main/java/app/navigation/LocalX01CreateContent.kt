/*
 * Shows the local X01 create screen and logs a screen view to Firebase Analytics for each
 * back-stack entry. From target it builds the navigations: back opens "signup", cancel opens
 * "profile" after popping to the graph, and starting opens "home". X01PlayRouteBuilder wraps the
 * same controller, and handler and data pass through unchanged.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.PopUpToBuilder
import app.x01.ui.renderX01CreateScreen
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import sheet.SectionHeader

/**
 * The local X01 create destination. (Moved out of NavGraphContentLambda, where it was kind 0.)
 */
@Suppress("UNCHECKED_CAST")
class LocalX01CreateContent(
    val handler: (() -> Unit) -> Unit,
    val data: SectionHeader,
    val target: NavController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on entry, so the event is logged once per entry rather than on every
        // recomposition.
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "localX01Create")
                param("screen_class", "MainActivity")
            }
        }
        val navController = target
        // The same navigations as RouteRegistration 11, 12 and 13, which cannot be built until the
        // account screens of NavGraphSetup are in.
        val onBackClick = { navController.navigate("signup") }
        val onCancel = {
            navController.navigate("profile") {
                // Pops back to the graph's own id with the builder from NavGraphSetup2. That
                // builder is cast without a check, which the class-level suppression allows.
                popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveFirst as PopUpToBuilder.() -> Unit)
            }
        }
        val navCallback = X01PlayRouteBuilder(navController)
        val onStartGame = { navController.navigate("home") }
        // renderX01CreateScreen takes these arguments positionally, so their order decides which
        // action each button gets.
        renderX01CreateScreen(
            onBackClick,
            onCancel,
            navCallback,
            handler,
            onStartGame,
            data
        )
    }
}
