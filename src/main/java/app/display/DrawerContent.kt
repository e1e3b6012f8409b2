/*
 * Draws the contents of the navigation drawer. The header switches on user.isAnon between a guest
 * view and a signed-in view, and every row in the list is drawn by DrawerItem. The composables
 * keep no state and decide nothing on their own. Every click goes to a callback passed in by the
 * caller, and the caller also decides whether the debug entry is shown.
 */
package app.display

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import com.brasator.R

/** The drawer's head: a guest gets sign in and sign up, a signed-in user their name and profile. */
@Composable
fun DrawerHeader(user: AccountUser, onSignIn: () -> Unit, onSignUp: () -> Unit, onProfile: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the name text beside it already labels
            // the row.
            Icon(Icons.Filled.AccountCircle, null, Modifier.size(40.dp))
            // A guest has no username to show, so the guest string resource takes its place.
            Text(
                if (user.isAnon) stringResource(R.string.drawer_guest) else user.username,
                Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.titleMedium
            )
        }
        Row(Modifier.padding(top = 12.dp)) {
            // The same isAnon flag picks both the name shown above and the buttons shown here, so
            // the two always agree.
            if (user.isAnon) {
                Button(onClick = onSignIn) { Text(stringResource(R.string.auth_sign_in)) }
                OutlinedButton(onClick = onSignUp, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.auth_sign_up)) }
            } else {
                OutlinedButton(onClick = onProfile) { Text(stringResource(R.string.drawer_profile)) }
            }
        }
    }
}

/**
 * The drawer's items: settings, debug (when [showDebug]), sign out for a signed-in user, and the
 * links (rate the app, report a bug, website, privacy policy).
 */
@Composable
fun DrawerItems(
    user: AccountUser,
    onSettings: () -> Unit,
    showDebug: Boolean,
    onDebug: () -> Unit,
    onSignOut: () -> Unit,
    onRate: () -> Unit,
    onBugReport: () -> Unit,
    onWebsite: () -> Unit,
    onPrivacy: () -> Unit,
) {
    // The dividers split the list into two groups: app actions (settings, debug, sign out) and
    // outside links (rate, bug report, website, privacy).
    HorizontalDivider()
    DrawerItem(Icons.Filled.Settings, R.string.settings_title, onSettings)
    if (showDebug) DrawerItem(Icons.Filled.Build, R.string.destination_debug, onDebug)
    // Sign out appears only for a signed-in user, because a guest has no session to end.
    if (!user.isAnon) DrawerItem(Icons.AutoMirrored.Filled.Logout, R.string.auth_sign_out, onSignOut)
    HorizontalDivider()
    DrawerItem(Icons.Filled.Star, R.string.drawer_rate, onRate)
    DrawerItem(Icons.Filled.BugReport, R.string.drawer_bug_report, onBugReport)
    DrawerItem(Icons.Filled.Language, R.string.drawer_website, onWebsite)
    DrawerItem(Icons.Filled.Policy, R.string.drawer_privacy, onPrivacy)
}

/**
 * The label is a string resource id, resolved with stringResource. selected is always false, so no
 * drawer row is ever shown as the current one.
 */
@Composable
fun DrawerItem(icon: ImageVector, label: Int, onClick: () -> Unit) {
    NavigationDrawerItem(
        label = { Text(stringResource(label)) },
        selected = false,
        onClick = onClick,
        icon = { Icon(icon, null) },
        modifier = Modifier.padding(horizontal = 12.dp)
    )
}
