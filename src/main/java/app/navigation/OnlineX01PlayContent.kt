package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import online.x01.play.OnlineX01PlayScreen

/**
 * The online X01 play destination. (Source form of ScreenContent kind 1; ScreenContent.kt stays out.)
 */
class OnlineX01PlayContent(
    val onClick: (() -> Unit) -> Unit,
    val navController: NavController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "x01Online")
                param("screen_class", "MainActivity")
            }
        }
        // Leaving goes back to the lobby (RouteRegistration 24); the finished game opens its game
        // over (NavGraphSetup 12).
        OnlineX01PlayScreen(
            RouteRegistration(navController, 24),
            { id -> NavGraphSetup(navController, 12)(id) },
            onClick
        )
    }
}
