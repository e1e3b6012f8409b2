package app.cricket2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/** Navigation between the local cricket destinations: create, play and game over. */
object CricketNavigation {
    /**
     * Opens the play screen for a stored game. A rematch builds a new game from this one, so the
     * flag is passed on as the query argument.
     */
    fun navigateToGame(navController: NavController, gameId: String, isRematch: Boolean) {
        navController.navigate("localCricketPlay/$gameId/?LOCAL_CRICKET_GAME_IS_REMATCH=$isRematch") {
            popUpTo("localCricketCreate")
        }
    }

    /** Opens the game-over screen of a finished game; back from there returns to create. */
    fun navigateToGameOver(navController: NavController, gameId: String) {
        navController.navigate("localCricketGameOver/$gameId") {
            popUpTo("localCricketCreate")
        }
        // Logged after navigate is called, unlike the other destinations, which log while
        // composing.
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "localCricketGameOver",
                FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
            ),
        )
    }

    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        fadeIn(tween(700))
    }

    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        fadeOut(tween(700))
    }
}

/** The arguments and transitions of the play and game-over routes. */
object CricketRouteConfig {
    val gameIdArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }

    val isRematchArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.BoolType
        defaultValue = false
    }

    val gameOverGameIdArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }

    val enterTransition = CricketNavigation.enterTransition

    val exitTransition = CricketNavigation.exitTransition
}
