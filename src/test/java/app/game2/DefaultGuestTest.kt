package app.game2

import androidx.test.core.app.ApplicationProvider
import com.brasator.DartsApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultGuestTest {
    @Test
    fun theDefaultGuestIsStoredOnceOnly() {
        val component = ApplicationProvider.getApplicationContext<DartsApplication>().component
        val repository = component.gameRepository.get()
        // The repository stores it as it starts, and clears the flag.
        assertEquals(listOf("Guest"), repository.listGuests().map { it?.username })
        assertFalse(runBlocking { component.userPreferencesRepository.get().shouldCreateDefaultGuestFlag() })
        // Run again, as at the next start: no second guest.
        runBlocking { repository.conditionalCleanup() }
        assertEquals(1, repository.listGuests().size)
    }
}
