/*
 * Starts the app's activity, opens an X01 game and switches to microphone input with RECORD_AUDIO
 * denied, answers the permission request with a refusal, then scores a visit on the numpad to show
 * that play goes on. TipsSeen has order 0, so it wraps the activity that the compose rule
 * launches.
 */
package app.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brasator.MainActivity
import com.brasator.TipsSeen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PermissionRequestsTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Several nodes can share a label, so the first clickable one is pressed.
     */
    private fun press(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /** Answers the activity's last permission request with [result]. */
    private fun answer(result: Int) {
        // Reads the last request from the activity's shadow and delivers the result on the UI
        // thread with result for every requested permission, as the system would; waitForIdle then
        // lets the UI react.
        val request = shadowOf(compose.activity).lastRequestedPermission
        compose.runOnUiThread {
            @Suppress("DEPRECATION")
            compose.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result },
            )
        }
        compose.waitForIdle()
    }

    @Test
    fun aRefusedMicrophoneLeavesTheNumpadWorking() {
        // Denied in the application's shadow, so the check made as the microphone panel opens
        // fails and a request is made.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithText("X01").performClick()
        press("Start")
        compose.onNodeWithContentDescription("Microphone").performClick()
        compose.waitForIdle()
        // The microphone is asked for as its panel shows, and refused.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList())
        answer(PackageManager.PERMISSION_DENIED)
        compose.onNodeWithContentDescription("Numpad").performClick()
        press("6")
        press("0")
        press("Enter")
        // 101 less 60 leaves 41.
        press("Confirm") // 101 has a finish: the attempts sheet
        // The wait accepts either the prompt or the bare number 41.
        compose.waitUntil(30_000) { shown("Guest to throw: 41") > 0 || shown("41") > 0 }
    }
}
