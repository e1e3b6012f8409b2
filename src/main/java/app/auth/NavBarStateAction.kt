package app.auth

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

// ════════════════════════════════════════════════════════════════════════════════
// NAVIGATION BAR STATE MANAGEMENT ACTION
// ════════════════════════════════════════════════════════════════════════════════
// Purpose: Toggle the navigation drawer
// Pattern: Action object with operator invoke for side effects
// ════════════════════════════════════════════════════════════════════════════════

/**
 * Checks the current drawer state from [store]:
 * - Closed → animates the drawer open
 * - otherwise → closes the drawer
 */
class NavBarStateAction(private val store: DrawerState) {
    suspend operator fun invoke() {
        // Only the exact Closed value opens the drawer, and Open or any other value closes it.
        // Suspends until open or close returns.
        if (store.currentValue == DrawerValue.Closed) {
            store.open()
        } else {
            store.close()
        }
    }
}
