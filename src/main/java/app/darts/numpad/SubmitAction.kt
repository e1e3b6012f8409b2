/*
 * Checks the entry on submit. Empty text sets the error flag and leaves the card open; otherwise
 * the parsed number and index go to onConfirm, and then onDismiss runs.
 */
package app.darts.numpad

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class SubmitAction(
    private val onConfirm: (Int, Int) -> Unit,
    private val index: Int,
    private val onDismiss: () -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val errorState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        when {
            textState.value.text.isEmpty() -> errorState.value = true
            else -> {
                val value = Integer.parseInt(textState.value.text)
                onConfirm(value, index)
                onDismiss()
            }
        }
    }
}
