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
    }

    /** Leaves the game-over screen for a new setup. */
    fun navigateToCreate(navController: NavController) {
        navController.navigate("localCricketCreate") {
            popUpTo("localCricketCreate") { inclusive = true }
        }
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
