package app.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.analytics.FirebaseAnalyticsHolder
import app.cricket2.NavigationLambda
import app.cricket2.navigateCricketGameOver
import app.auth.PopUpToConfig
import app.x01.ui.ColorScheme
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Single-argument callbacks selected by [index]: navigation options, graph builders,
 * navigation by id string and back stack filters.
 */
internal class NavGraphSetup(
    private val navController: NavController,
    private val index: Int,
) : (Any) -> Any {
    /**
     * The argument type depends on the index: NavOptionsBuilder, NavGraphBuilder, a String id or a
     * NavDestination. A mismatched value fails with ClassCastException. Option and builder
     * branches return Unit, and the back stack checks return Boolean.
     */
    override fun invoke(value: Any): Any =
        when (index) {
            0 -> {
                val i = value as NavOptionsBuilder
                // Targets the root graph id, so entries above the graph are popped before the new
                // destination is pushed. The passed block sets the rest of the pop.
                i.popUpTo(navController.graph.id, NavigationActions.profileToHomePopUp)
            }
            1 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.loginToHomePopUp)
            }
            2 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.signupToHomePopUp)
            }
            3 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.signupToProfilePopUp)
            }
            // Registers the account screens. Each content is a ComposableScreen whose index picks
            // the screen body, so a route and its index must stay paired.
            4 -> {
                val b = value as NavGraphBuilder
                b.composable(
                    route = "home",
                    content = ComposableScreen(navController, 2),
                )
                b.composable(
                    route = "login",
                    enterTransition = NavigationActions.loginEnterTransition,
                    exitTransition = NavigationActions.loginExitTransition,
                    content = ComposableScreen(navController, 4),
                )
                b.composable(
                    route = "signup",
                    enterTransition = NavigationActions.signupEnterTransition,
                    exitTransition = NavigationActions.signupExitTransition,
                    content = ComposableScreen(navController, 5),
                )
                b.composable(
                    route = "forgotPassword",
                    enterTransition = NavigationActions.forgotPasswordEnterTransition,
                    exitTransition = NavGraphSetup2.slideTransition,
                    content = ComposableScreen(navController, 0),
                )
                // token and tokenId are optional query arguments, and all four deep links resolve
                // to this one route.
                b.composable(
                    route = "newPassword?token={token}&tokenId={tokenId}",
                    arguments =
                        listOf(
                            navArgument("token", NavigationActions.tokenArgument),
                            navArgument("tokenId", NavigationActions.tokenIdArgument),
                        ),
                    deepLinks =
                        listOf(
                            ColorScheme.deepLink(
                                NavConfigLambda(1, 16),
                            ),
                            ColorScheme.deepLink(
                                NavConfigLambda(1, 17),
                            ),
                            ColorScheme.deepLink(
                                NavConfigLambda(1, 18),
                            ),
                            ColorScheme.deepLink(
                                NavConfigLambda(1, 19),
                            ),
                        ),
                    content = ComposableScreen(navController, 1),
                )
                b.composable(
                    route = "profile",
                    enterTransition = NavigationActions.profileEnterTransition,
                    exitTransition = NavigationActions.profileExitTransition,
                    content = ComposableScreen(navController, 3),
                )
                // settings is the only destination here drawn without ComposableScreen, so no
                // screen view is logged for it from this file.
                b.composable(
                    route = "settings",
                    enterTransition = NavigationActions.settingsEnterTransition,
                    exitTransition = NavigationActions.settingsExitTransition,
                    content = Modifiers.settingsContent,
                )
            }
            5 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveFirst)
            }
            6 -> {
                // The id is appended raw as the last path segment; a value containing a slash or
                // query characters would form a different route.
                val s = value as String
                navController.navigate(
                    "localX01GameOver/" + s,
                    NavGraphSetup2.singleTopToCreateSecond,
                )
            }
            7 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveSecond)
            }
            8 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveThird)
            }
            9 -> {
                val s = value as String
                navigateCricketGameOver(navController, s, false)
            }
            10 -> {
                val s = value as String
                navController.navigate(
                    "localCricketGameOver/" + s,
                    NavigationLambda.navArgStringKeyAlt,
                )
                // Logged after navigate is called, unlike ComposableScreen, which logs while
                // composing the destination.
                FirebaseAnalyticsHolder.analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to "localCricketGameOver",
                        FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                    ),
                )
            }
            11 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveFourth)
            }
            12 -> {
                val shareableGameId = value as String
                navController.navigate(
                    "onlineGameOver/" + shareableGameId,
                    NavConfigLambda.navigateOnlineFourth,
                )
            }
            13 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavConfigLambda.popUpToHomeSixth)
            }
            // Builds only statisticsHome, which ComposableScreen draws through its fallback
            // branch.
            14 -> {
                val b = value as NavGraphBuilder
                b.composable(
                    route = "statisticsHome",
                    content = ComposableScreen(navController, 8),
                )
            }
            15 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, PopUpToConfig.CLEAR_BACK_STACK)
            }
            // Pops to the graph's start destination so repeated switches do not pile up entries.
            // launchSingleTop avoids a second copy of the target on top, and restoreState brings
            // back state saved for it earlier. Branches 17 to 19 repeat this with a different pop
            // block.
            16 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_INCLUSIVE,
                )
                i.launchSingleTop = true
                i.restoreState = true
            }
            17 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_SAVE_STATE,
                )
                i.launchSingleTop = true
                i.restoreState = true
            }
            18 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_RESTORE_STATE,
                )
                i.launchSingleTop = true
                i.restoreState = true
            }
            19 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_SINGLE_TOP,
                )
                i.launchSingleTop = true
                i.restoreState = true
            }
            // Keeps only destinations whose back stack state has not been saved yet.
            20 -> {
                // Matches by destination id only, and the Boolean result lets this branch serve as
                // a predicate.
                val destination = (value as NavDestination)
                !navController.backStackMap.containsKey(destination.id)
            }
            else -> {
                // Any index above 20, or below 0, runs the same check as branch 20.
                val destination = (value as NavDestination)
                !navController.backStackMap.containsKey(destination.id)
            }
        }
}
