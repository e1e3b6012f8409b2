/*
 * Hides the held SheetState when collect is called; because collect suspends, it must run inside a
 * coroutine.
 */
package app.darts.numpad

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class SuspendingCollector(
    private val owner: SheetState,
) {
    suspend fun collect() {
        owner.hide()
    }
}
