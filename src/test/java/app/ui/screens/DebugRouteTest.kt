/*
 * Composes DebugRoute and presses two of its buttons: one must schedule an alarm about ten seconds
 * ahead, and the other must print the current user to standard output.
 */
package app.ui.screens

import android.app.AlarmManager
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class DebugRouteTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theButtonsCallThroughTheViewModel() {
        compose.setContent { AppTheme { DebugRoute() } }
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java))
        // The times before and after the click bound the alarm: its trigger must fall ten seconds
        // after some moment between them.
        val before = System.currentTimeMillis()
        compose.onNodeWithText("Last day reminder in 10 s").performClick()
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtMs in before + 10_000..System.currentTimeMillis() + 10_000)

        val printed = ByteArrayOutputStream()
        val out = System.out
        // Standard output is swapped for an auto-flushing capture stream and restored in finally,
        // so later tests print normally even if the wait fails.
        System.setOut(PrintStream(printed, true))
        try {
            compose.onNodeWithText("Print user").performClick()
            // The print is not immediate, so this polls the captured text for up to five seconds.
            compose.waitUntil(5_000) { printed.toString().contains("USER: AccountUser(") }
        } finally {
            System.setOut(out)
        }
    }
}
