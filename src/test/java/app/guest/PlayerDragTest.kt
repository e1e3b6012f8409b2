package app.guest

import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerDragTest {
    @Test
    fun aDraggedRowLandsOnTheNearestPlaceWithinTheList() {
        assertEquals(2, reorderTarget(0, 4, 2.4f * 100, 100)) // down past two rows and a bit
        assertEquals(1, reorderTarget(2, 4, -0.6f * 100, 100)) // up past more than half a row
        assertEquals(2, reorderTarget(2, 4, -0.4f * 100, 100)) // not half a row: it stays
        assertEquals(0, reorderTarget(1, 3, -500f, 100)) // beyond the first place
        assertEquals(2, reorderTarget(1, 3, 500f, 100)) // beyond the last place
        assertEquals(1, reorderTarget(1, 3, 80f, 0)) // not measured yet: it stays
    }
}
