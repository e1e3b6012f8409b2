package app.auth

import app.screen.DrawerStore
import app.screen.DrawerValue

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
class NavBarStateAction(private val store: DrawerStore) {
    suspend operator fun invoke() {
        // Only the exact Closed value opens the drawer, and Open or any other value closes it.
        // Suspends until animateTo or close returns.
        if (store.anchoredState.currentValueState.value == DrawerValue.Closed) {
            store.animateTo(DrawerValue.Open)
        } else {
            store.close()
        }
    }
}
