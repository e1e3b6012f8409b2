/*
 * Supplies, through one index-switched function object, the option blocks, graph registrations and
 * string-based navigations used by RouteRegistration and the nav host. Callers cast a
 * NavGraphSetup to a receiver lambda such as NavOptionsBuilder.() -> Unit. Navigation then calls
 * it with the builder, which arrives here as value and is cast back by the branch. The
 * graph-builder branches create ComposableScreens, whose RouteRegistration callbacks send option
 * indices back into this class. The file-wide suppression covers generic casts that the runtime
 * checks only against the function interface, so pairing a caller with the wrong index fails with
 * ClassCastException when the branch runs.
 */
@file:Suppress("UNCHECKED_CAST")

package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.analytics.FirebaseAnalyticsHolder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navDeepLink
import app.cricket2.CricketNavigation
import app.auth.PopUpToConfig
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
     * The type of value depends on index. It is a NavOptionsBuilder for the option branches, a
     * NavGraphBuilder for 4 and 14, and a String for 6, 9, 10 and 12. The Any result only fits the
     * function type; RouteRegistration casts this object to a Unit-returning lambda.
     */
    override fun invoke(value: Any): Any =
        when (index) {
            0 -> {
                val i = value as NavOptionsBuilder
                // Branches 0 to 3 differ only in the PopUpToBuilder block. All of them target the
                // root graph's id, and whatever that block sets, such as inclusive or saveState,
                // decides how much of the bottom entry survives.
                i.popUpTo(navController.graph.id, NavigationActions.inclusivePopOne)
            }
            1 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.inclusivePopTwo)
            }
            2 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.inclusivePopThree)
            }
            3 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavigationActions.inclusivePopFour)
            }
            4 -> {
                val b = value as NavGraphBuilder
                // Home passes no transitions, so the host's transitions apply. Each content lambda
                // builds a fresh ComposableScreen and invokes it with the AnimatedContentScope and
                // the entry.
                b.composable(
                    route = "home",
                    content = { ComposableScreen(navController, 2)(this, it) },
                )
                b.composable(
                    route = "login",
                    enterTransition = NavigationActions.forwardSlideOne,
                    exitTransition = NavigationActions.backwardSlideOne,
                    content = { ComposableScreen(navController, 4)(this, it) },
                )
                b.composable(
                    route = "signup",
                    enterTransition = NavigationActions.forwardSlideTwo,
                    exitTransition = NavigationActions.backwardSlideTwo,
                    content = { ComposableScreen(navController, 5)(this, it) },
                )
                b.composable(
                    route = "forgotPassword",
                    enterTransition = NavigationActions.forwardSlideFive,
                    exitTransition = NavGraphSetup2.slideTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    content = { ComposableScreen(navController, 0)(this, it) },
                )
                // The query form keeps token and tokenId optional in the route. Each deep link
                // takes its pattern from a NavConfigLambda block, 16 to 19, and any match fills
                // the arguments read by ComposableScreen index 1.
                b.composable(
                    route = "newPassword?token={token}&tokenId={tokenId}",
                    arguments =
                        listOf(
                            navArgument("token", NavigationActions.optionalStringArgumentOne),
                            navArgument("tokenId", NavigationActions.optionalStringArgumentTwo),
                        ),
                    deepLinks =
                        listOf(
                            navDeepLink(
                                NavConfigLambda(1, 16) as NavDeepLinkDslBuilder.() -> Unit,
                            ),
                            navDeepLink(
                                NavConfigLambda(1, 17) as NavDeepLinkDslBuilder.() -> Unit,
                            ),
                            navDeepLink(
                                NavConfigLambda(1, 18) as NavDeepLinkDslBuilder.() -> Unit,
                            ),
                            navDeepLink(
                                NavConfigLambda(1, 19) as NavDeepLinkDslBuilder.() -> Unit,
                            ),
                        ),
                    content = { ComposableScreen(navController, 1)(this, it) },
                )
                b.composable(
                    route = "profile",
                    enterTransition = NavigationActions.forwardSlideThree,
                    exitTransition = NavigationActions.backwardSlideThree,
                    content = { ComposableScreen(navController, 3)(this, it) },
                )
                // Settings content goes through ScreenTrackingLambda.SETTINGS rather than through
                // a ComposableScreen index.
                b.composable(
                    route = "settings",
                    enterTransition = NavigationActions.forwardSlideFour,
                    exitTransition = NavigationActions.backwardSlideFour,
                    content = { ScreenTrackingLambda.SETTINGS(this, it) },
                )
            }
            5 -> {
                val i = value as NavOptionsBuilder
                // Used by RouteRegistration 12 before it opens "profile". Branches 7, 8, 11 and 13
                // serve RouteRegistration 15, 16, 20 and 26 in the same way.
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveFirst as PopUpToBuilder.() -> Unit)
            }
            6 -> {
                val s = value as String
                // The game id is appended without encoding, so it has to form a valid path segment
                // for the route to match.
                navController.navigate(
                    "localX01GameOver/" + s,
                    NavGraphSetup2.singleTopToCreateSecond as NavOptionsBuilder.() -> Unit,
                )
            }
            7 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveSecond as PopUpToBuilder.() -> Unit)
            }
            8 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveThird as PopUpToBuilder.() -> Unit)
            }
            9 -> {
                val s = value as String
                // Navigation for this id is delegated to CricketNavigation, with false as its
                // third argument.
                CricketNavigation.navigateToGame(navController, s, false)
            }
            10 -> {
                val s = value as String
                // popUpTo by route is non-inclusive by default, so "localCricketCreate" stays on
                // the stack beneath the game-over screen. The event below is logged once per call,
                // not from a LaunchedEffect.
                navController.navigate("localCricketGameOver/" + s) { popUpTo("localCricketCreate") }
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
                i.popUpTo(navController.graph.id, NavGraphSetup2.popUpToInclusiveFourth as PopUpToBuilder.() -> Unit)
            }
            12 -> {
                val shareableGameId = value as String
                // Same shape as branch 6, applied to online games, with options from
                // NavConfigLambda.fourthNavigateLorviNor.
                navController.navigate(
                    "onlineGameOver/" + shareableGameId,
                    NavConfigLambda.fourthNavigateLorviNor as NavOptionsBuilder.() -> Unit,
                )
            }
            13 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, NavConfigLambda.sixthPopUpTo as PopUpToBuilder.() -> Unit)
            }
            14 -> {
                val b = value as NavGraphBuilder
                // Index 8 reaches ComposableScreen's else branch, which draws StatisticsScreen and
                // logs "statisticsHome".
                b.composable(
                    route = "statisticsHome",
                    content = { ComposableScreen(navController, 8)(this, it) },
                )
            }
            15 -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(navController.graph.id, PopUpToConfig.CLEAR_BACK_STACK)
            }
            16 -> {
                val i = value as NavOptionsBuilder
                // findStartDestination follows nested graphs down to their leaf start destination.
                // Branches 16 to 18 and else differ only in the PopUpToConfig they pass.
                // RouteRegistration 27, 28 and its else use 16, 17 and 18 for "homeNav",
                // "onlineNav" and "statisticsNav".
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_INCLUSIVE,
                )
                // launchSingleTop stops a second copy of the target from stacking when it is
                // already on top. restoreState brings back any state saved for the target by an
                // earlier pop that used saveState.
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
            // Index 19 and any other; the back-stack filters that followed (NavController internals)
            // are left out in NavGraphSetupBackStack.kt.
            else -> {
                val i = value as NavOptionsBuilder
                i.popUpTo(
                    navController.graph.findStartDestination().id,
                    PopUpToConfig.POP_SINGLE_TOP,
                )
                i.launchSingleTop = true
                i.restoreState = true
            }
        }
}
