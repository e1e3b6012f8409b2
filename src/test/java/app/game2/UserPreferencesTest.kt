/*
 * Checks that preferences written through the repository read back unchanged, that setting the
 * statistics filter to null clears it, and that the score input method reads as NUMPAD until
 * another is set.
 */
package app.game2

import androidx.test.core.app.ApplicationProvider
import app.game.InputMethod
import com.brasator.DartsApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPreferencesTest {
    private val preferences = ApplicationProvider.getApplicationContext<DartsApplication>().component.userPreferencesRepository.get()

    @Test
    fun aPreferenceKeepsItsValueAndNullRemovesIt() = runBlocking {
        preferences.setNumberOfCricketLegs(3)
        preferences.setFilterFromTsStatistics(1_700_000_000L)
        assertEquals(3, preferences.getCricketLegs())
        assertEquals(1_700_000_000L, preferences.getFilterFromTsStatistics())

        preferences.setFilterFromTsStatistics(null)
        assertNull(preferences.getFilterFromTsStatistics())
    }

    @Test
    fun inputMethodFallsBackToTheNumpad() = runBlocking {
        // The read comes before any set, so the default is what gets checked.
        assertEquals(InputMethod.NUMPAD, preferences.getScoreInputMethod())
        preferences.setScoreInputMethod(InputMethod.MIC)
        assertEquals(InputMethod.MIC, preferences.getScoreInputMethod())
    }
}
