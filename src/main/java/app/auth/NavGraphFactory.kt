package app.auth

import app.navigation.NavGraphSetup
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

// ════════════════════════════════════════════════════════════════════════════════
// NAVIGATION FACTORY
// ════════════════════════════════════════════════════════════════════════════════
// Index 0 navigates to the "debugNavBar" route; any other index creates a new
// SnackbarHostState.
// ════════════════════════════════════════════════════════════════════════════════
class NavGraphFactory(
    private val navigator: NavController,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Index 0 is used for its navigation side effect and returns Unit, not a
                // SnackbarHostState, so callers must not cast the result.
                navigator.navigate("debugNavBar", NavGraphSetup(navigator, 19) as NavOptionsBuilder.() -> Unit)
                Unit
            }

            else -> SnackbarHostState()
        }
    }
}
