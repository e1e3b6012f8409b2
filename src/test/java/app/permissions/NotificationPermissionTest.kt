package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brasator.MainActivity
import com.brasator.TipsSeen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationPermissionTest {
    // In a class of its own: the preferences' store, whose flag the first start clears, outlives a
    // test within its class.
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /** Answers the activity's last permission request with [result]. */
    private fun answer(result: Int) {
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
    fun theNotificationPermissionIsAskedOnce() {
        compose.waitUntil(30_000) { shown("X01") > 0 }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList())
        answer(PackageManager.PERMISSION_DENIED)
        // The next start asks no more, and the home screen works without it.
        compose.activityRule.scenario.recreate()
        compose.waitUntil(30_000) { shown("X01") > 0 }
        assertNull(shadowOf(compose.activity).lastRequestedPermission)
        compose.onNodeWithText("X01").performClick()
        compose.waitUntil(30_000) { shown("Start") > 0 }
    }
}
