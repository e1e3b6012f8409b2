/*
 * Lays out three equal-width numpad keys inside the caller's Row, each followed by a 2 dp spacer,
 * including the last. The instance holds the callbacks and the shared input text. invoke must run
 * in a RowScope so that weight(1f) can split the width evenly.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.StateCallbackAction
import app.components.NumpadButton
import app.theme.NumpadAccentColor
import app.theme.NumpadAccentContentColor

class NumpadKeyRow(
    private val onDelete: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val text: MutableState<String>,
    private val padding: Float,
    private val onClear: (String) -> Unit
) {

    @Composable
    operator fun invoke(content: RowScope) {
        with(content) {
            val contentColor = NumpadAccentContentColor
            val containerColor = NumpadAccentColor
            // NumpadClickAction built this way is kind 0, so a press sets text to "0" before
            // calling onDelete. The action is rebuilt only when onDelete changes, not when text
            // does.
            NumpadButton(
                Modifier.weight(1f),
                Modifier.fillMaxSize(),
                containerColor,
                contentColor,
                onClick = remember(onDelete) { NumpadClickAction(text, onDelete) }
            ) {
                NumpadIconContent(1, padding)()
            }
            Spacer(Modifier.size(2.dp))
            NumpadButton(
                Modifier.weight(1f),
                Modifier.fillMaxSize(),
                onClick = remember { A0.i0_2(5, onClear) },
                content = clearKeyContent
            )
            Spacer(Modifier.size(2.dp))

            val secondaryColor = MaterialTheme.colorScheme.onSecondaryContainer
            val primaryColor = MaterialTheme.colorScheme.secondaryContainer
            // This key uses the same container and content colour pair, in the same order, as
            // NumpadContent's toggle key when its flag is true.
            NumpadButton(
                Modifier.weight(1f),
                Modifier.fillMaxSize(),
                primaryColor,
                secondaryColor,
                onClick = remember(onValueChange) { StateCallbackAction(onValueChange, 8, text) },
                content = valueChangeKeyContent
            )
            Spacer(Modifier.size(2.dp))
        }
    }

}
