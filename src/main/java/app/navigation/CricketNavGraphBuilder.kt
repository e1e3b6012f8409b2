package app.navigation

import app.actions.DeferredAction
import app.cricket2.CricketCreateScreen
import app.cricket2.CricketNavigation
import app.cricket2.CricketRouteConfig

/**
 * Registers the three cricket destinations, create, play and game over, on the builder passed to
 * invoke.
 */
class CricketNavGraphBuilder(
    val onCreateFabClick: Function1<Any?, Any?>,
    val onPlayBack: Function1<Any?, Any?>,
    val navController: m2.E_2,
    val startAction: DeferredAction,
    val coroutineScope: na.e_2,
    val flagState: P.Z_2,
    val onNavigateBack: M.r_2,
    val x01Config: P.Z_2,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val builder = p1 as m2.B_2
        val navController = this.navController
        val navigateFirst = NavigateAction(navController, 15)
        val navigateSecond = NavigateAction(navController, 16)
        val navigateThird = NavigateAction(navController, 17)
        val graphAction = EmptyList(navController, 9)
        val onCreateFabClick = this.onCreateFabClick
        val createScreen = CricketCreateScreen(navigateThird, navigateFirst, navigateSecond, graphAction, onCreateFabClick)
        io.ktor.utils.io.p_2.h(builder, "localCricketCreate", null, null, null, null, X.h(1454340888, createScreen, true), 254)
        val navigateFourth = NavigateAction(navController, 18)
        val graphActionSecond = EmptyList(navController, 10)
        val cricketEnterTransition = CricketNavigation.enterTransition
        val onPlayBack = this.onPlayBack
        val arguments = D8.s_2.z0(
            arrayOf<m2.e_2>(
                io.ktor.utils.io.C_2.v("LOCAL_CRICKET_GAME_ID", CricketRouteConfig.gameIdArgument),
                io.ktor.utils.io.C_2.v("LOCAL_CRICKET_GAME_IS_REMATCH", CricketRouteConfig.isRematchArgument)
            )
        )
        val enter = CricketRouteConfig.enterTransition
        val exit = CricketRouteConfig.exitTransition
        val playContent = CricketPlayContent(onPlayBack, navigateFourth, graphActionSecond, 2)
        // The game id is a path segment and the rematch flag is a query parameter. The argument
        // names must match the braced placeholders, e.g.
        // "localCricketPlay/42/?LOCAL_CRICKET_GAME_IS_REMATCH=true".
        io.ktor.utils.io.p_2.h(
            builder,
            "localCricketPlay/{LOCAL_CRICKET_GAME_ID}/?LOCAL_CRICKET_GAME_IS_REMATCH={LOCAL_CRICKET_GAME_IS_REMATCH}",
            arguments, null, enter, exit, X.h(1255410752, playContent, true), 228
        )
        // The same six values go both to the kind-0 route lambda and to GameOverActions. The route
        // lambda later takes a game id String and a Boolean.
        val routeLambda = CricketRouteLambda(navController, startAction, coroutineScope, flagState, onNavigateBack, x01Config)
        val gameOverActions = GameOverActions(navController, startAction, coroutineScope, flagState, onNavigateBack, x01Config, 1)
        val gameOverArguments = Q8.a_2.g0(
            io.ktor.utils.io.C_2.v("LOCAL_CRICKET_GAME_ID", CricketRouteConfig.gameOverGameIdArgument)
        )
        val gameOverContent = GameOverContent(gameOverActions, routeLambda, 2)
        // Game over declares only the game id argument. Its id argument object is separate from
        // the one used by the play route.
        io.ktor.utils.io.p_2.h(
            builder, "localCricketGameOver/{LOCAL_CRICKET_GAME_ID}", gameOverArguments, null, null, null,
            X.h(645336500, gameOverContent, true), 252
        )
        return Unit
    }
}
