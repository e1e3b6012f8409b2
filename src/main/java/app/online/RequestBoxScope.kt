package app.online

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.NavConfigLambda
import app.navigation.OnlineGameOverContent
import app.navigation.ComposableScreen
import app.navigation.OnlineX01PlayContent

/**
 * Registers the online destinations of the onlineNav graph: the lobby (lorviNor), the ready screen,
 * online X01 play (x01Online) and its game over.
 */
@Suppress("UNCHECKED_CAST")
class RequestBoxScope(
    val navController: NavHostController,
    val onlineCallback: (() -> Unit) -> Unit,
    val onExit: () -> Boolean,
    val flagState: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("lorviNor") { ComposableScreen(navController, 6)(this, it) }
        builder.composable("onlineReady") { ComposableScreen(navController, 7)(this, it) }
        val playContent = OnlineX01PlayContent(onlineCallback, navController)
        builder.composable("x01Online") { playContent(this, it) }
        // The game's id is saved under LOCAL_X01_GAME_ID, the key the game-over view model reads.
        val gameOverContent = OnlineGameOverContent(navController, onExit, flagState)
        builder.composable(
            "onlineGameOver/{LOCAL_X01_GAME_ID}",
            arguments = listOf(navArgument("LOCAL_X01_GAME_ID", NavConfigLambda.navArgumentType as NavArgumentBuilder.() -> Unit)),
            enterTransition = NavConfigLambda.secondSlowFadeTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
        ) { gameOverContent(this, it) }
    }
}
