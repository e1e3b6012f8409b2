/*
 * Builds the top-level navigation graph as six nested graphs, each with a start destination and a
 * route name, and hands each graph's contents to a section builder. The shared navController,
 * onExit and flagState reach several sections, so the sections that take them all navigate on the
 * same controller.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.online.RequestBoxScope
import kotlinx.coroutines.CoroutineScope
import sheet.SectionHeader

class NavHostBuilder(
    val navController: NavHostController,
    val x01Builder: (() -> Unit) -> Unit,
    val navArgs: SectionHeader,
    val cricketBuilder: (() -> Unit) -> Unit,
    val onExit: () -> Boolean,
    val coroutineScope: CoroutineScope,
    val flagState: MutableState<Boolean>,
    val setScreenOn: suspend () -> Boolean,
    val resultState: MutableState<Boolean>,
    val onCreateFabClick: (() -> Unit) -> Unit,
    val onPlayBack: (() -> Unit) -> Unit,
    val onlineCallback: (() -> Unit) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.navigation("debug", "debugNavBar") { NavigationActions.debugGraph(this) }
        val navController = this.navController
        // The home and statistics graphs both use NavGraphSetup and differ only in the number
        // passed with the controller.
        builder.navigation("home", "homeNav") { NavGraphSetup(navController, 4)(this) }
        val onExit = this.onExit
        builder.navigation("localX01Create", "x01NavGraph") {
            X01NavGraphBuilder(
                x01Builder, navArgs, navController, cricketBuilder, onExit, coroutineScope, flagState,
                setScreenOn, resultState
            )(this)
        }
        builder.navigation("localCricketCreate", "cricketNavGraph") {
            CricketNavGraphBuilder(
                onCreateFabClick, onPlayBack, navController, onExit, coroutineScope, flagState, setScreenOn,
                resultState
            )(this)
        }
        // The online graph's start destination, lorviNor, is the route that NavConfigLambda's
        // navigate cases pop up to.
        builder.navigation("lorviNor", "onlineNav") { RequestBoxScope(navController, onlineCallback, onExit, flagState)(this) }
        builder.navigation("statisticsHome", "statisticsNav") { NavGraphSetup(navController, 14)(this) }
    }
}
