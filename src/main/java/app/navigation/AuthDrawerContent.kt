/*
 * Two overloads of AuthDrawerContent build the signed-in screen. The first puts a header and the
 * navigation items in a modal drawer sheet, and both read the same AccountUser. The second draws
 * the navigation host, then a message sheet, then an overlay, in that order. It reads the current
 * AccountUser from the MutableState each time it recomposes, so replacing the state's value
 * updates all three.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.account.AccountUser
import app.auth.AuthStateEffect
import app.auth.AuthViewModelActions
import app.display.DrawerHeader
import app.display.DrawerItems
import app.realm.NavHostState
import app.screen.AppNavHost
import app.ui.helpers.AuthMessageSheet
import app.ui.helpers.AuthOverlay
import com.brasator.presentation.user.auth.AuthViewModel
import K.c3_2
import m2.E_2
import app.realm.a_2

@Composable
fun AuthDrawerContent(
    state: AccountUser,
    onDismiss: () -> Unit,
    onSettings: () -> Unit,
    onSignOut: () -> Unit,
    onLogin: () -> Unit,
    onRetry: () -> Unit,
    onNavigateProfile: () -> Unit,
    onNavigateStats: () -> Unit,
    onNavigateHistory: () -> Unit,
    onNavigateHelp: () -> Unit,
    onNavigateAbout: () -> Unit,
    enabled: Boolean
) {
    ModalDrawerSheet {
        Column {
            // The header gets only the sign-out, settings and dismiss callbacks. Login, retry and
            // the navigation callbacks go to the item list.
            DrawerHeader(
                state,
                onSignOut,
                onSettings,
                onDismiss
            )
            // All these lambdas share the type () -> Unit, so swapping two arguments would still
            // compile but would connect items to the wrong actions.
            DrawerItems(
                state,
                onLogin,
                enabled,
                onRetry,
                onNavigateProfile,
                onNavigateStats,
                onNavigateHistory,
                onNavigateHelp,
                onNavigateAbout
            )
        }
    }
}

@Composable
fun AuthDrawerContent(
    innerPadding: PaddingValues,
    state: MutableState<AccountUser>,
    navController: E_2,
    onNavigate: (Any?) -> Unit,
    onOpenGame: (Any?) -> Unit,
    onOpenPlayer: (Any?) -> Unit,
    onOpenMatch: (Any?) -> Unit,
    onShowMessage: (Any?) -> Unit,
    navHostState: NavHostState,
    viewModel: AuthViewModel,
    enabled: Boolean,
    sheetState: c3_2,
    actionState: a_2,
) {
    // Each AuthViewModelActions wraps the same view model with a different integer, and the host
    // receives them as separate action arguments.
    AppNavHost(
        state.value,
        AuthViewModelActions(viewModel, 2),
        navController,
        innerPadding,
        onNavigate,
        onOpenGame,
        onOpenPlayer,
        onOpenMatch,
        onShowMessage,
        AuthViewModelActions(viewModel, 3),
        AuthViewModelActions(viewModel, 4),
        navHostState,
        AuthStateEffect(viewModel, state, null, 3),
        AuthViewModelActions(viewModel, 5)
    )
    // The visibility, message and loading flag come from state.value, so the sheet follows each
    // new AccountUser.
    AuthMessageSheet(
        state.value.isSheetVisible,
        state.value.message,
        AuthViewModelActions(viewModel, 6),
        viewModel.repository,
        state.value.isLoading
    )
    AuthOverlay(
        enabled,
        sheetState,
        actionState
    )
}
