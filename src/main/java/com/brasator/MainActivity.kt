package com.brasator

import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.auth.AuthNavigationCallback
import app.auth.AuthScreenHost
import app.auth.NavGraphFactory
import app.auth.tasks.SignOut
import app.di.hiltViewModel
import app.navigation.AuthDrawerContent
import app.navigation.LinkActions
import app.navigation.NavHostBuilder
import app.navigation.RouteRegistration
import app.navigation.renderLocalItem
import com.brasator.presentation.user.auth.AuthViewModel
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.state.NavHostState
import icons.HeaderIcon
import sheet.SectionHeader
import theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher activity: splash screen, then the drawer around the scaffold (top bar, bottom bar,
 * snackbar, floating button) around the navigation host. A VIEW intent of the reset mail's link
 * opens the new password screen (newPassword's deep links).
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The streak reminders are set at each start, from the streak as it stands now.
        lifecycleScope.launch(Dispatchers.IO) { (application as DartsApplication).scheduleStreakReminders() }
        setContent {
            AppTheme {
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val showcase = NavHostState(false, rememberIntroShowcaseState(), {}, true)
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                val authViewModel: AuthViewModel = hiltViewModel()
                // The home screen's first-use tips, over the bars' items that mark themselves in
                // showcase's state, while shouldShowHomeScreenAppOnboarding is set; gone through or
                // skipped (a tap beside the tip), the flag is cleared and the next start shows none.
                var homeTips by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    homeTips = runCatching { authViewModel.userPreferencesRepository.shouldShowHomeScreenAppOnboarding() }.getOrDefault(false)
                }
                val finishHomeTips: () -> Unit = {
                    homeTips = false
                    scope.launch { authViewModel.userPreferencesRepository.clearHomeScreenAppOnboarding() }
                }
                val user = authViewModel.userFlow.collectAsState()
                val muted = authViewModel.soundService.isMuted.collectAsState()
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                val snackbarState = remember { NavGraphFactory(navController, 1)() as SnackbarHostState }
                // The game-over actions set playedFlag at once when onExit says so; otherwise they
                // ask shouldPromptRating (games played this run, user, asked before) and set
                // reviewFlag. No review dialog reads them: the tree has no call of the review API.
                val playedFlag = remember { mutableStateOf(false) }
                val reviewFlag = remember { mutableStateOf(false) }
                var gamesPlayed by remember { mutableIntStateOf(0) }
                // The actions the create screens and the play screen register for the FAB and for back.
                var createAction by remember { mutableStateOf<(() -> Unit)?>(null) }
                var exitGameAction by remember { mutableStateOf<(() -> Unit)?>(null) }
                var rulesExpanded by remember { mutableStateOf(true) }
                val rules = SectionHeader(
                    stringResource(R.string.x01_rules), { rulesExpanded = !rulesExpanded },
                    HeaderIcon(R.drawable.ic_info_x01), rulesExpanded,
                )
                val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                ModalNavigationDrawer(
                    drawerContent = {
                        // A closed drawer stays composed; it is left out of the semantics (what a
                        // screen reader, a test or run-app finds) until it opens.
                        val closed = drawerState.isClosed && drawerState.targetValue == DrawerValue.Closed
                        Box(if (closed) Modifier.clearAndSetSemantics {} else Modifier) {
                            AuthDrawerContent(
                                user.value,
                                AuthNavigationCallback(scope, navController, drawerState, 2),
                                AuthNavigationCallback(scope, navController, drawerState, 1),
                                AuthNavigationCallback(scope, navController, drawerState, 0),
                                AuthNavigationCallback(scope, navController, drawerState, 3),
                                { scope.launch { drawerState.close() }; NavGraphFactory(navController, 0)() },
                                { scope.launch { drawerState.close() }; authViewModel.handleAction(SignOut(context)) },
                                LinkActions(context, 2), LinkActions(context, 1), LinkActions(context, 0),
                                LinkActions(context, 5),
                                debuggable,
                            )
                        }
                    },
                    drawerState = drawerState,
                ) {
                    Box { IntroShowcase(homeTips && backStackEntry?.destination?.route == "home", showcase.enabled, finishHomeTips, showcase.ripple) {
                    AuthScreenHost(
                        backStackEntry?.destination, user, muted, authViewModel, showcase, scope, drawerState,
                        exitGameAction, null, exitGameAction, navController,
                        RouteRegistration(navController, 28), snackbarState,
                        { renderLocalItem(backStackEntry?.destination, { createAction?.invoke() }, { createAction?.invoke() }) },
                        { padding ->
                            NavHost(navController, startDestination = "homeNav", modifier = Modifier.padding(padding)) {
                                NavHostBuilder(
                                    navController, { createAction = it }, rules, { exitGameAction = it }, { false },
                                    scope, playedFlag, { authViewModel.shouldPromptRating(++gamesPlayed) }, reviewFlag,
                                    { createAction = it }, { exitGameAction = it }, { exitGameAction = it },
                                )(this)
                            }
                        },
                        1,
                    )()
                    } }
                }
            }
        }
    }
}
