/*
 * Renders the auth screen by passing a set of slot lambdas and drawer content into AppScaffold,
 * optionally wrapped in an AppSurface. The constructor arguments are only forwarded: the account
 * user state, the password flag, the view model, the navigation handles, the click callbacks and
 * the loading flag flow into the top bar, slot layouts, snackbar slot and drawer content that are
 * built each time invoke runs. A nonzero index composes a surface whose content is a second host
 * built from the same arguments with index 0, so every path ends in the scaffold built by the
 * index 0 branch.
 */
package app.auth

import app.navigation.AuthDrawerContent
import app.navigation.ClickDispatchLambda
import app.dispatch.DispatchThunk
import app.screen.DrawerStore
import app.screen.SlotLayoutLambda
import app.screen.StateHolder
import app.view.ViewLocals
import com.brasator.presentation.user.auth.AuthViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import nav.NavController
import nav.NavDestination
import app.realm.TaskInvoker
import app.di.FlagToggleAction
import app.screen.NavHostState
import app.screen.LocalContentColor
import app.screen.AppScaffold
import app.screen.AppSurface
import slots.SnackbarSlot
import topbar.AuthTopBar

// ════════════════════════════════════════════════════════════════════════════════
/**
 * Composable host for the auth screen.
 *
 * Index 0 lays out the scaffold (top bar, bottom bar, snackbar host, floating
 * button and drawer content); any other index wraps index 0 in a surface using
 * the scheme's surface color.
 */
class AuthScreenHost(
    private val backStackEntry: NavDestination?,
    private val emailState: MutableState<AccountUser>,
    private val passwordState: MutableState<Boolean>,
    private val viewModel: AuthViewModel,
    private val scope: NavHostState,
    private val navigator2: CoroutineScope,
    private val store: DrawerStore,
    private val onBack: () -> Unit,
    private val onSubmit: () -> Unit,
    private val onSignUp: () -> Unit,
    private val navigator: NavController,
    private val navBackStack: FlagToggleAction,
    private val snackbarState: StateHolder,
    private val scopeHolder: NavHostState,
    private val onProfile: () -> Unit,
    private val onSettings: () -> Unit,
    private val onEmailChanged: (String) -> Unit,
    private val onPasswordChanged: (String) -> Unit,
    private val onToggleVisibility: (Boolean) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val isLoading: Boolean,
    private val theme: TaskInvoker,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 builds the scaffold directly; every other value, negative ones included, takes
        // the surface branch.
        when (index) {
            0 -> {
                // Values are read inside this lambda rather than before it, so the MutableState
                // reads happen when the top bar composes and a change to the account user or the
                // password flag recomposes that slot. The title is the current route, or empty
                // when there is no entry or no route.
                val h: @Composable () -> Unit = {
                    val localValue = ViewLocals.LocalFeedback.current
                    val title = backStackEntry?.route ?: ""
                    val isAnon = emailState.value.isAnon
                    val passwordVisible = passwordState.value
                    val isRegistered = viewModel.dailyStreakService.isRegistered()
                    val streak = emailState.value.dailyStreak
                    val longest = emailState.value.longestDailyStreak
                    val pauses = emailState.value.streakPauses
                    val averageScore = viewModel.progress.value.averageScore
                    AuthTopBar.show(
                        title,
                        isAnon,
                        DispatchThunk(localValue, navigator2, store, 21),
                        ClickDispatchLambda(title, onBack, onSubmit, onSignUp, navigator, 3),
                        isRegistered,
                        streak,
                        longest,
                        pauses,
                        averageScore,
                        passwordVisible,
                        { viewModel.soundService.play() },
                        scope,
                    )
                }
                // h1 and h3 are the same layout type given different handles and numbers: h1 gets
                // the scope, the toggle action and the navigator, while h3 gets the holder and the
                // profile and settings callbacks.
                val h1 =
                    SlotLayoutLambda(
                        backStackEntry,
                        scope,
                        navBackStack,
                        navigator,
                        3,
                    )
                // The same snackbarState instance is also handed to the drawer content below, so
                // both work on one holder.
                val h2 = SnackbarSlot(19, snackbarState)
                val h3 =
                    SlotLayoutLambda(
                        backStackEntry,
                        scopeHolder,
                        onProfile,
                        onSettings,
                        4,
                    )
                // The nulls and zeros between the slots and the drawer content are fixed values,
                // and a new drawer content object is created each time this branch composes.
                AppScaffold.show(
                    null,
                    h,
                    h1,
                    h2,
                    h3,
                    0,
                    0L,
                    0L,
                    null,
                    AuthDrawerContent(
                        emailState,
                        navigator,
                        onEmailChanged,
                        onPasswordChanged,
                        onToggleVisibility,
                        onFocusChanged,
                        onNavigate,
                        scopeHolder,
                        viewModel,
                        isLoading,
                        snackbarState,
                        theme,
                    ),
                )
            }

            else -> {
                // Reads the surface color from the current color scheme composition local, so the
                // wrapper follows whichever scheme is provided above it.
                val surfaceColor = LocalContentColor.scheme.current.surface
                // The inner host copies every argument and fixes index to 0, so nesting stops
                // after one surface layer instead of recursing.
                AppSurface.show(
                    null,
                    null,
                    surfaceColor,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    AuthScreenHost(
                        backStackEntry,
                        emailState,
                        passwordState,
                        viewModel,
                        scope,
                        navigator2,
                        store,
                        onBack,
                        onSubmit,
                        onSignUp,
                        navigator,
                        navBackStack,
                        snackbarState,
                        scopeHolder,
                        onProfile,
                        onSettings,
                        onEmailChanged,
                        onPasswordChanged,
                        onToggleVisibility,
                        onFocusChanged,
                        onNavigate,
                        isLoading,
                        theme,
                        0,
                    ),
                )
            }
        }
    }
}
