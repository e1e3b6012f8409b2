package app.navigation

import app.actions.DeferredAction
import app.online.RequestBoxScope

/**
 * Registers each nested graph with two strings, then the builder that fills that graph.
 */
class NavHostBuilder(
    val navController: m2.E_2,
    val x01Builder: Function1<Any?, Any?>,
    val navArgs: Fa.i_2,
    val cricketBuilder: Function1<Any?, Any?>,
    val onExit: DeferredAction,
    val coroutineScope: na.e_2,
    val flagState: P.Z_2,
    val setScreenOn: M.r_2,
    val resultState: P.Z_2,
    val onCreateFabClick: Function1<Any?, Any?>,
    val onPlayBack: Function1<Any?, Any?>,
    val onlineCallback: Function1<Any?, Any?>,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val builder = p1 as m2.B_2
        io.ktor.utils.io.p_2.v(builder, "debug", "debugNavBar", OnlineNavBarItem.debugGraph)
        val navController = this.navController
        // The first string names a destination inside the nested graph. For example,
        // "localCricketCreate" is registered by CricketNavGraphBuilder.
        io.ktor.utils.io.p_2.v(builder, "home", "homeNav", EmptyList(navController, 4))
        val onExit = this.onExit
        io.ktor.utils.io.p_2.v(
            builder, "localX01Create", "x01NavGraph",
            X01NavGraphBuilder(
                x01Builder, navArgs, navController, cricketBuilder, onExit, coroutineScope, flagState,
                setScreenOn, resultState
            )
        )
        // The arguments map by position: onExit becomes startAction, setScreenOn becomes
        // onNavigateBack, and resultState becomes x01Config.
        io.ktor.utils.io.p_2.v(
            builder, "localCricketCreate", "cricketNavGraph",
            CricketNavGraphBuilder(
                onCreateFabClick, onPlayBack, navController, onExit, coroutineScope, flagState, setScreenOn,
                resultState
            )
        )
        io.ktor.utils.io.p_2.v(
            builder, "lorviNor", "onlineNav",
            RequestBoxScope(navController, onlineCallback, onExit, flagState)
        )
        io.ktor.utils.io.p_2.v(builder, "statisticsHome", "statisticsNav", EmptyList(navController, 14))
        return Unit
    }
}
