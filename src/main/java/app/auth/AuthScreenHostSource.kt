package app.auth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.account.AccountUser
import app.home.HomeScreen
import app.navigation.HomeScreens
import app.navigation.RouteRegistration
import app.state.NavHostState
import com.brasator.presentation.user.auth.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's scaffold (source form of AuthScreenHost.kt): index 0 lays out the top bar, the bottom
 * bar, the snackbar host, the floating button and the content; any other index puts index 0 on a
 * surface of the scheme's surface colour.
 *
 * [emailState] is the signed-in user, [passwordState] whether the sounds are muted, [scope] the
 * intro showcase, [navigator2] the scope the drawer animates in, [store] the drawer; [onBack],
 * [onSubmit] and [onSignUp] are the back actions that the local X01, online X01 and local Cricket
 * play screens register, [navBackStack] opens the Online tab.
 */
class AuthScreenHost(
    private val backStackEntry: NavDestination?,
    private val emailState: State<AccountUser>,
    private val passwordState: State<Boolean>,
    private val viewModel: AuthViewModel,
    private val scope: NavHostState,
    private val navigator2: CoroutineScope,
    private val store: DrawerState,
    private val onBack: (() -> Unit)?,
    private val onSubmit: (() -> Unit)?,
    private val onSignUp: (() -> Unit)?,
    private val navigator: NavHostController,
    private val navBackStack: () -> Unit,
    private val snackbarState: SnackbarHostState,
    private val floatingButton: @Composable () -> Unit,
    private val content: @Composable (PaddingValues) -> Unit,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (index != 0) {
            Surface(color = MaterialTheme.colorScheme.surface) {
                AuthScreenHost(
                    backStackEntry, emailState, passwordState, viewModel, scope, navigator2, store, onBack, onSubmit,
                    onSignUp, navigator, navBackStack, snackbarState, floatingButton, content, 0,
                )()
            }
            return
        }
        val user = emailState.value
        // The average is the signed-in user's: counted again when another user signs in.
        LaunchedEffect(user.id) { viewModel.scope.doubleValue = viewModel.collect3DartAverageUseCase() }
        val haptic = LocalHapticFeedback.current
        val title = backStackEntry?.route ?: ""
        Scaffold(
            topBar = {
                HomeScreen(
                    title,
                    user.isAnon,
                    {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        navigator2.launch { NavBarStateAction(store)() }
                    },
                    { goBack(title) },
                    viewModel.dailyStreakService.wasPlayedToday(),
                    user.dailyStreak,
                    user.longestDailyStreak,
                    user.streakPauses,
                    viewModel.scope.doubleValue,
                    passwordState.value,
                    { viewModel.soundService.toggleMuted() },
                    scope,
                )
            },
            bottomBar = {
                HomeScreens.NavHostContent(
                    backStackEntry, scope,
                    RouteRegistration(navigator, 27), RouteRegistration(navigator, 29), navBackStack, {}, {},
                )
            },
            snackbarHost = { SnackbarHost(snackbarState) },
            floatingActionButton = floatingButton,
            content = content,
        )
    }

    /**
     * The top bar's back: a play screen's own back action (skipped while none is registered), home
     * from the create and account screens, else up.
     */
    private fun goBack(route: String) {
        when {
            route.startsWith("localX01Play") -> onBack?.invoke()
            route.startsWith("x01Online") -> onSubmit?.invoke()
            route.startsWith("localCricketPlay") -> onSignUp?.invoke()
            listOf("localX01Create", "login", "signup", "localCricketCreate").any { route.startsWith(it) } ->
                navigator.navigate("home")
            else -> navigator.navigateUp()
        }
    }
}
