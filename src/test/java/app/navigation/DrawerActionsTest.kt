/*
 * Checks the drawer's navigation callback and its link actions one at a time. The first test hosts
 * a NavHost with four empty routes and calls AuthNavigationCallback for a series of indexes,
 * checking the destination after each and, at the end, that the drawer has closed. The second
 * starts a bare activity and reads each started intent from the application's shadow to check its
 * action and data.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.AuthNavigationCallback
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's routes and links, each started on its own. */
@RunWith(RobolectricTestRunner::class)
class DrawerActionsTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun theDrawersCallbacksCloseItAndOpenTheirRoutes() {
        lateinit var nav: NavHostController
        lateinit var scope: CoroutineScope
        // The drawer starts open, so the final wait shows that the callbacks close it.
        val drawer = DrawerState(DrawerValue.Open)
        compose.setContent {
            nav = rememberNavController()
            scope = rememberCoroutineScope()
            NavHost(nav, "home") {
                for (route in listOf("home", "signup", "profile", "settings")) composable(route) {}
            }
        }
        // Each index is paired with the route expected after its call; 0 and 1 both land on
        // signup, and after -1 the destination is expected to stay on settings, the route the call
        // before it reached.
        for ((index, route) in listOf(0 to "signup", 1 to "signup", 2 to "profile", 3 to "settings", -1 to "settings")) {
            // runOnIdle runs the callback once composition has settled, and the next runOnIdle
            // lets navigation finish before the route is read.
            compose.runOnIdle { AuthNavigationCallback(scope, nav, drawer, index)() }
            compose.runOnIdle { assertEquals(route, nav.currentDestination?.route) }
        }
        // Closing is animated, so this waits up to five seconds for the final state.
        compose.waitUntil(5_000) { drawer.currentValue == DrawerValue.Closed }
    }

    @Test
    fun linksOpenTheBrowserTheMailAndTheStore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val started = shadowOf(activity.application)
        LinkActions(activity, 0)()
        // nextStartedActivity hands out started intents in order, so each check reads the intent
        // of the action just run.
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://scoring.example/", it.dataString)
        }
        LinkActions(activity, 5)()
        assertEquals("https://scoring.example/privacy", started.nextStartedActivity.dataString)
        LinkActions(activity, 1)()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:", it.dataString)
            assertEquals("Bug Report | 1.1.4", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        LinkActions(activity, 3)()
        assertEquals("market://details?id=com.brasator", started.nextStartedActivity.dataString)
        // Index 10 starts a chooser that wraps a send intent.
        LinkActions(activity, 10)()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(Intent.ACTION_SEND, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
    }
}
