/*
 * Stores a fixed set of options-sheet arguments and renders OptionsSheet with them from Preview,
 * so every composition of Preview shows the same configuration.
 */
package app.darts.numpad

import androidx.compose.runtime.Composable
import screens.OptionsSheet

internal class ModalSheetPreview(
    private val mode: Int,
    private val showActions: Boolean,
    private val selectedIndex: Int,
    private val count: Int,
    private val maxItems: Int,
    private val contentBuilder: (Int, Int, Int) -> Unit,
) {
    @Composable
    fun Preview() {
        OptionsSheet(
            mode,
            showActions,
            selectedIndex,
            count,
            maxItems,
            contentBuilder,
        )
    }
}
