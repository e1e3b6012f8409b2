/*
 * Holds an index, an enabled flag and a click handler, and passes them unchanged to ActionButton
 * when Content is composed.
 */
package app.darts.numpad

import androidx.compose.runtime.Composable
import screens.ActionButton

internal class OptionButtonWrapper(
    private val index: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun Content() {
        ActionButton(
            index,
            enabled,
            onClick,
        )
    }
}
