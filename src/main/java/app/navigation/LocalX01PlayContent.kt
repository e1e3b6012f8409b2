package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.lambdas.buildLocalX01PlayScreen
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * The local X01 play destination. (Moved out of ScreenContent, where it was kind 0.)
 */
@Suppress("UNCHECKED_CAST")
class LocalX01PlayContent(
    val onClick: (() -> Unit) -> Unit,
    val navController: NavController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The screen view is logged once per back stack entry, as the screen first composes.
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "localX01Play")
                param("screen_class", "MainActivity")
            }
        }
        // The same navigations as RouteRegistration 14 and NavGraphSetup 6, which cannot be built
        // until the account screens of NavGraphSetup are in.
        buildLocalX01PlayScreen(
            { navController.navigate("localX01Create", NavGraphSetup2.singleTopToCreateFirst as NavOptionsBuilder.() -> Unit) },
            { id -> navController.navigate("localX01GameOver/" + id, NavGraphSetup2.singleTopToCreateSecond as NavOptionsBuilder.() -> Unit) },
            onClick
        )
    }
}
