/*
 * Robolectric tests that render SettingsRoute inside AppTheme and check that its tagged switches
 * both show and write the user preferences held by the application's component. Each test acts on
 * a node found by its test tag, then polls with waitUntil for up to five seconds before reading
 * the preference back with runBlocking.
 */
package app.ui.screens

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brasator.DartsApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class SettingsRouteTest {
    @get:Rule
    val compose = createComposeRule()

    private val component = ApplicationProvider.getApplicationContext<DartsApplication>().component
    /**
     * The same repository instance the screen reads, so a value written here is what the screen
     * shows and a toggle there is what is read here.
     */
    private val preferences = component.userPreferencesRepository.get()

    @Test
    fun turningAReminderOffKeepsThePreference() {
        compose.setContent { AppTheme { SettingsRoute() } }
        compose.onNodeWithTag("lastDayDailyStreakNotification").assertIsOn().performClick()
        // Waiting for the switch to show off before reading the store keeps the assertion from
        // racing the write.
        compose.waitUntil(5_000) { isOff("lastDayDailyStreakNotification") }
        assertFalse(runBlocking { preferences.getLastDayDailyStreakNotification() })
    }

    @Test
    fun theScreenShowsTheStoredRemindersAndMuteKeepsItsValue() {
        // Written before setContent so that the screen's first read already finds false.
        runBlocking { preferences.setLastStreakPauseNotification(false) }
        compose.setContent { AppTheme { SettingsRoute() } }
        compose.waitUntil(5_000) { isOff("lastStreakPauseNotification") }
        compose.onNodeWithTag("muted").assertIsOff().performClick()
        // Polls the store itself rather than the switch, since the test is about the stored value.
        compose.waitUntil(5_000) { runBlocking { preferences.isMutedMic() } }
        compose.onNodeWithTag("muted").assertIsOn().performClick()
        compose.waitUntil(5_000) { runBlocking { !preferences.isMutedMic() } }
        assertFalse(runBlocking { preferences.isMutedMic() })
    }

    /**
     * assertIsOff throws while the node is missing or on; runCatching turns that into false, so
     * waitUntil keeps polling instead of failing at once.
     */
    private fun isOff(tag: String) = runCatching { compose.onNodeWithTag(tag).assertIsOff() }.isSuccess
}
