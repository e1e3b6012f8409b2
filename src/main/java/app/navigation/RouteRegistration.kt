/*
 * Turns a screen's no-argument callback into a single navigation, chosen by index from a fixed
 * table. ComposableScreen builds these during composition and hands them to the screen
 * composables. Every index except 18 calls navigate with a route string, and some pass an option
 * block. That block is either a shared lambda or a NavGraphSetup cast to NavOptionsBuilder.() ->
 * Unit, which sends control back into that class's option branches.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.scores.registerScoreBand

/** Navigation callback handed to a screen; [index] selects the route it opens. */
internal class RouteRegistration(
    private val navController: NavController,
    private val index: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> navController.navigate("x01NavGraph")
            1 -> navController.navigate("cricketNavGraph")
            2 -> navController.navigate("home", NavigationActions.singleTopToHomeOne)
            3 -> navController.navigate("login", NavigationActions.singleTopToHomeTwo)
            // Trace: Navigation calls NavGraphSetup index 0 with the builder, which records a pop
            // up to the root graph id with NavigationActions.inclusivePopOne; then "home" is
            // pushed.
            4 ->
                navController.navigate(
                    "home",
                    NavGraphSetup(navController, 0) as NavOptionsBuilder.() -> Unit,
                )
            5 ->
                navController.navigate(
                    "home",
                    NavGraphSetup(navController, 1) as NavOptionsBuilder.() -> Unit,
                )
            // Plain navigations push a new entry and keep the current screen beneath it. Indices
            // 6, 11, 19 and 25 all open "signup" this way.
            6 -> navController.navigate("signup")
            7 -> navController.navigate("forgotPassword")
            8 ->
                navController.navigate(
                    "home",
                    NavGraphSetup(navController, 2) as NavOptionsBuilder.() -> Unit,
                )
            9 -> navController.navigate("login")
            10 ->
                navController.navigate(
                    "profile",
                    NavGraphSetup(navController, 3) as NavOptionsBuilder.() -> Unit,
                )
            11 -> navController.navigate("signup")
            12 ->
                navController.navigate(
                    "profile",
                    NavGraphSetup(navController, 5) as NavOptionsBuilder.() -> Unit,
                )
            13 -> navController.navigate("home")
            14 -> navController.navigate("localX01Create", NavGraphSetup2.singleTopToCreateFirst as NavOptionsBuilder.() -> Unit)
            15 ->
                navController.navigate(
                    "signup",
                    NavGraphSetup(navController, 7) as NavOptionsBuilder.() -> Unit,
                )
            16 ->
                navController.navigate(
                    "profile",
                    NavGraphSetup(navController, 8) as NavOptionsBuilder.() -> Unit,
                )
            17 -> navController.navigate("homeNav")
            // This is the only entry that does not navigate directly; it passes the controller to
            // registerScoreBand instead.
            18 -> registerScoreBand(navController)
            19 -> navController.navigate("signup")
            20 ->
                navController.navigate(
                    "profile",
                    NavGraphSetup(navController, 11) as NavOptionsBuilder.() -> Unit,
                )
            21 -> navController.navigate("onlineReady", NavGraphSetup2.singleTopToLorviNor as NavOptionsBuilder.() -> Unit)
            22 -> navController.navigate("lorviNor", NavConfigLambda.firstNavigateLorviNor as NavOptionsBuilder.() -> Unit)
            23 -> navController.navigate("x01Online", NavConfigLambda.secondNavigateLorviNor as NavOptionsBuilder.() -> Unit)
            24 -> navController.navigate("lorviNor", NavConfigLambda.thirdNavigateLorviNor as NavOptionsBuilder.() -> Unit)
            25 -> navController.navigate("signup")
            26 ->
                navController.navigate(
                    "profile",
                    NavGraphSetup(navController, 13) as NavOptionsBuilder.() -> Unit,
                )
            // Indices 27, 28 and the else entry open top-level graphs with start-destination pop,
            // single-top and restore-state options from NavGraphSetup 16 to 18. The else entry
            // also catches every index above 28 and any negative one.
            27 ->
                navController.navigate(
                    "homeNav",
                    NavGraphSetup(navController, 16) as NavOptionsBuilder.() -> Unit,
                )
            28 ->
                navController.navigate(
                    "onlineNav",
                    NavGraphSetup(navController, 17) as NavOptionsBuilder.() -> Unit,
                )
            else ->
                navController.navigate(
                    "statisticsNav",
                    NavGraphSetup(navController, 18) as NavOptionsBuilder.() -> Unit,
                )
        }
    }
}
