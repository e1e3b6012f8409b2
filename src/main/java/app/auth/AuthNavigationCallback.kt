/*
 * Builds a click handler that shuts the navigation drawer and moves the NavController to a route
 * picked by a fixed index, where index 0 and 1 share the signup route.
 */
package app.auth

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

// ════════════════════════════════════════════════════════════════════════════════
// DRAWER NAVIGATION CALLBACK
// ════════════════════════════════════════════════════════════════════════════════
// Closes the drawer and navigates to the route chosen by [index].
// ════════════════════════════════════════════════════════════════════════════════

/**
 * [index] 0 and 1 → "signup", 2 → "profile", anything else → "settings".
 */
class AuthNavigationCallback(
    private val scope: CoroutineScope,
    private val navigator: NavController,
    private val store: DrawerState,
    private val index: Int,
) : () -> Unit {
    /**
     * Each branch starts the drawer close in a new coroutine and calls navigate right away, so
     * navigation does not wait for the close animation to finish.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                scope.launch { store.close() }
                navigator.navigate("signup")
            }

            1 -> {
                scope.launch { store.close() }
                navigator.navigate("signup")
            }

            2 -> {
                scope.launch { store.close() }
                navigator.navigate("profile")
            }

            else -> {
                scope.launch { store.close() }
                // Negative indexes and any index above 2 land here.
                navigator.navigate("settings")
            }
        }
    }
}
