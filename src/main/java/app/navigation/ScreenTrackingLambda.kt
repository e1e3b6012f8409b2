/*
 * Composes the debug or settings destination and logs a Firebase Analytics screen-view event for
 * it. The variant picks the screen name and the route, while screen_class is the same string in
 * both. The scope parameter is not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import app.analytics.FirebaseAnalyticsHolder
import app.ui.screens.DebugRoute
import app.ui.screens.SettingsRoute
import com.google.firebase.analytics.FirebaseAnalytics

class ScreenTrackingLambda(private val variant: Int) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Every variant other than 0 takes the settings branch, including the 1 used by SETTINGS.
        when (variant) {
            0 -> {
                // The event is sent once per back stack entry, when DebugRoute first composes.
                LaunchedEffect(entry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf("screen_name" to "debug", "screen_class" to "MainActivity")
                    )
                }
                DebugRoute()
            }
            else -> {
                // Keyed on entry, so the event is logged again only when a different back stack
                // entry is shown, not on every recomposition.
                LaunchedEffect(entry) {
                    FirebaseAnalyticsHolder.analytics.logEvent(
                        FirebaseAnalytics.Event.SCREEN_VIEW,
                        bundleOf("screen_name" to "settings", "screen_class" to "MainActivity")
                    )
                }
                SettingsRoute()
            }
        }

    }

    companion object {
        // Shared instances for the debug and settings destinations.
        @JvmField
        val DEBUG = ScreenTrackingLambda(0)

        @JvmField
        val SETTINGS = ScreenTrackingLambda(1)
    }
}
