package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.analytics.FirebaseAnalyticsHolder
import app.ui.screens.DebugRoute
import app.ui.screens.SettingsRoute
import app.util.StateHelper
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Renders one navigation destination and logs its screen view first. Variant 0 is the debug
 * screen; every other value falls through to settings.
 */
class ScreenTrackingLambda(private val variant: Int) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // The event is sent each time this function runs, before DebugRoute composes.
                FirebaseAnalyticsHolder.getAnalytics().logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    StateHelper.createScreenBundle("screen_name",
                        "debug",
                        "screen_class",
                        "MainActivity")
                )
                DebugRoute(composer, 0)
            }
            else -> {
                // Same event as the debug branch, with only the screen name changed.
                FirebaseAnalyticsHolder.getAnalytics().logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    StateHelper.createScreenBundle("screen_name",
                        "settings",
                        "screen_class",
                        "MainActivity")
                )
                SettingsRoute(composer, 0)
            }
        }

    }

    /**
     * Reusing these two instances means callers never build a new lambda per destination.
     */
    companion object {
        // Shared instances for the debug and settings destinations.
        @JvmField
        val DEBUG = ScreenTrackingLambda(0)

        @JvmField
        val SETTINGS = ScreenTrackingLambda(1)
    }
}
