/*
 * Builds the navigation drawer: a modal drawer sheet holding one vertically scrolling column, with
 * the header above the list of items. Both parts get the same account state. The header gets the
 * sign-in, sign-up and profile callbacks. The items get settings, the showDebug flag, debug,
 * sign-out, rate, bug report, website and privacy. No state is kept here, so each tap goes
 * straight to the caller's lambda.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.AccountUser
import app.display.DrawerHeader
import app.display.DrawerItems

/**
 * The drawer sheet: the header above the items (source form of AuthDrawerContent.kt's first
 * overload; the arguments keep its positions).
 */
@Composable
fun AuthDrawerContent(
    state: AccountUser,
    onProfile: () -> Unit,
    onSignUp: () -> Unit,
    onSignIn: () -> Unit,
    onSettings: () -> Unit,
    onDebug: () -> Unit,
    onSignOut: () -> Unit,
    onRate: () -> Unit,
    onBugReport: () -> Unit,
    onWebsite: () -> Unit,
    onPrivacy: () -> Unit,
    showDebug: Boolean
) {
    ModalDrawerSheet {
        // The scroll state is remembered across recompositions, so the items stay reachable when
        // they are taller than the sheet.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The arguments are positional, and onSignIn comes before onSignUp here, the reverse
            // of this function's parameter order. Reordering them would hand each slot a different
            // callback.
            DrawerHeader(
                state,
                onSignIn,
                onSignUp,
                onProfile
            )
            // showDebug sits between onSettings and onDebug in this positional list.
            DrawerItems(
                state,
                onSettings,
                showDebug,
                onDebug,
                onSignOut,
                onRate,
                onBugReport,
                onWebsite,
                onPrivacy
            )
        }
    }
}
