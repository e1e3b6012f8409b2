/*
 * Draws the content for one navigation destination, chosen by index, and records a Firebase
 * screen-view for it. NavGraphSetup's graph-builder branches create a ComposableScreen for each
 * composable route and invoke it with the animated scope and back stack entry. Each branch first
 * launches an effect that logs the screen name and then calls the screen composable. It hands that
 * composable RouteRegistration callbacks built on the same NavController, so taps become navigate
 * calls.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics.FirebaseAnalyticsHolder
import app.darts.ui.StatisticsScreen
import app.streaks.ui.authScreen
import app.streaks.ui.forgotPasswordScreen
import app.ui.helpers.ProfileScreen
import app.ui.helpers.newPasswordScreen
import app.ui.helpers.onlineReadyScreen
import app.ui.screens.AuthRoute
import app.ui.screens.LorviNorRoute
import app.x01.ui.renderSectionHeader
import com.google.firebase.analytics.FirebaseAnalytics

/** Screen content of a graph destination; logs the screen view before drawing it. */
internal class ComposableScreen(
    private val navController: NavController,
    private val index: Int,
) {
    /**
     * Called from the composable() content lambdas in NavGraphSetup with their this and it. Index
     * is fixed for each instance, so one object always renders the same destination; for example,
     * index 2 is the "home" route.
     */
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Logging runs in an effect keyed on the entry, so each branch logs once per visit.
        when (index) {
            0 -> {
                // SCREEN_CLASS is the same constant in every branch. Only SCREEN_NAME tells the
                // screens apart in analytics, and it matches the route string that navigation uses
                // for the destination.
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "forgotPassword",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // onLogIn is RouteRegistration index 2, which opens the "home" route with
                // NavigationActions.singleTopToHomeOne as options.
                forgotPasswordScreen(
                    onLogIn = RouteRegistration(navController, 2),
                )
            }
            1 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "newPassword",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // The arguments come from the route's query placeholders or from a matching deep
                // link. A missing bundle or key falls back to an empty string, so the screen
                // always receives non-null values. onDone opens "login" through RouteRegistration
                // 3.
                newPasswordScreen(
                    onDone = RouteRegistration(navController, 3),
                    token = backStackEntry.arguments?.getString("token") ?: "",
                    tokenId = backStackEntry.arguments?.getString("tokenId") ?: "",
                )
            }
            2 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "home",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // Trace: the players-settings tap runs RouteRegistration index 0, which navigates
                // to "x01NavGraph". The boards-or-segments tap runs index 1, which opens
                // "cricketNavGraph".
                renderSectionHeader(
                    onPlayersSettingsClicked = RouteRegistration(navController, 0),
                    onBoardsOrSegmentsClicked = RouteRegistration(navController, 1),
                )
            }
            3 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "profile",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // RouteRegistration 4 navigates to "home" using NavGraphSetup index 0 as options.
                // That branch pops up to the root graph id with inclusivePopOne before the new
                // entry is added.
                ProfileScreen(onBackToLogin = RouteRegistration(navController, 4))
            }
            4 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "login",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // Success goes to "home" with the pop options from NavGraphSetup index 1. Sign-up
                // and forgot-password are plain navigations that keep the login entry beneath the
                // new screen.
                AuthRoute(
                    onAuthSuccess = RouteRegistration(navController, 5),
                    onNavigateToSignUp = RouteRegistration(navController, 6),
                    onNavigateToForgotPassword = RouteRegistration(navController, 7),
                )
            }
            5 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "signup",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // onDone (8) opens "home" with NavGraphSetup index 2. Log-in (9) pushes "login"
                // without options. The Facebook path (10) opens "profile" with NavGraphSetup index
                // 3.
                authScreen(
                    onDone = RouteRegistration(navController, 8),
                    onNavigateToLogIn = RouteRegistration(navController, 9),
                    onNavigateToFacebookSignup = RouteRegistration(navController, 10),
                )
            }
            6 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "lorviNor",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // Indices 19, 20 and 21 map in turn to "signup", to "profile" with NavGraphSetup
                // index 11, and to "onlineReady" with NavGraphSetup2.singleTopToLorviNor.
                LorviNorRoute(
                    onDone = RouteRegistration(navController, 19),
                    onNavigateToSignUp = RouteRegistration(navController, 20),
                    onFindPlayers = RouteRegistration(navController, 21),
                )
            }
            7 -> {
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "onlineReady",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // Both actions navigate with preset options: join goes to lorviNor, find players
                // to x01Online.
                onlineReadyScreen(
                    onJoinHost = RouteRegistration(navController, 22),
                    onFindPlayers = RouteRegistration(navController, 23),
                )
            }
            else -> {
                // The else branch catches index 8, which NavGraphSetup branch 14 passes for
                // "statisticsHome". It also catches any other unmatched index, so that index
                // renders statistics instead of failing.
                LaunchedEffect(backStackEntry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf(
                            FirebaseAnalytics.Param.SCREEN_NAME to "statisticsHome",
                            FirebaseAnalytics.Param.SCREEN_CLASS to "MainActivity",
                        ),
                    )
                }
                // Games (25) pushes "signup" without options. Cricket (26) opens "profile" with
                // NavGraphSetup index 13.
                StatisticsScreen(
                    onGamesClick = RouteRegistration(navController, 25),
                    onCricketClick = RouteRegistration(navController, 26),
                )
            }
        }
    }
}
