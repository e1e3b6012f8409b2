package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.cricket2.CricketCreateScreen
import app.cricket2.CricketNavigation
import app.cricket2.CricketRouteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers the three cricket destinations, create, play and game over, on the builder passed to
 * invoke.
 */
class CricketNavGraphBuilder(
    val onCreateFabClick: (() -> Unit) -> Unit,
    val onPlayBack: (() -> Unit) -> Unit,
    val navController: NavHostController,
    val startAction: () -> Boolean,
    val coroutineScope: CoroutineScope,
    val flagState: MutableState<Boolean>,
    val onNavigateBack: suspend () -> Boolean,
    val x01Config: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        val navController = this.navController
        val navigateFirst = { navController.navigate("cricketNavGraph") }
        val navigateSecond = { navController.popBackStack(); Unit }
        val navigateThird = { navController.navigate("login") }
        val graphAction = { id: String -> CricketNavigation.navigateToGame(navController, id, false) }
        val onCreateFabClick = this.onCreateFabClick
        val createScreen = CricketCreateScreen(navigateThird, navigateFirst, navigateSecond, graphAction, onCreateFabClick)
        builder.composable("localCricketCreate") { entry -> createScreen(this, entry) }
        val navigateFourth = { navController.popBackStack(); Unit }
        val graphActionSecond = { id: String -> CricketNavigation.navigateToGameOver(navController, id) }
        val onPlayBack = this.onPlayBack
        val arguments = listOf(
            navArgument("LOCAL_CRICKET_GAME_ID", CricketRouteConfig.gameIdArgument),
            navArgument("LOCAL_CRICKET_GAME_IS_REMATCH", CricketRouteConfig.isRematchArgument)
        )
        val enter = CricketRouteConfig.enterTransition
        val exit = CricketRouteConfig.exitTransition
        val playContent = CricketPlayContent(onPlayBack, navigateFourth, graphActionSecond)
        // The game id is a path segment and the rematch flag is a query parameter. The argument
        // names must match the braced placeholders, e.g.
        // "localCricketPlay/42/?LOCAL_CRICKET_GAME_IS_REMATCH=true".
        builder.composable(
            "localCricketPlay/{LOCAL_CRICKET_GAME_ID}/?LOCAL_CRICKET_GAME_IS_REMATCH={LOCAL_CRICKET_GAME_IS_REMATCH}",
            arguments, enterTransition = enter, exitTransition = exit
        ) { entry -> playContent(this, entry) }
        // The same six values go both to the rematch route and to the new-game action.
        val routeLambda = CricketRematchRoute(navController, startAction, coroutineScope, flagState, onNavigateBack, x01Config)
        val gameOverActions = {
            CricketNavigation.navigateToCreate(navController)
            if (startAction()) {
                flagState.value = true
            } else {
                coroutineScope.launch(block = CricketFlagCoroutine(onNavigateBack, x01Config))
            }
            Unit
        }
        val gameOverArguments = listOf(
            navArgument("LOCAL_CRICKET_GAME_ID", CricketRouteConfig.gameOverGameIdArgument)
        )
        val gameOverContent = GameOverContent(gameOverActions, routeLambda)
        // Game over declares only the game id argument. Its id argument object is separate from
        // the one used by the play route.
        builder.composable("localCricketGameOver/{LOCAL_CRICKET_GAME_ID}", gameOverArguments) { entry ->
            gameOverContent(this, entry)
        }
    }
}
