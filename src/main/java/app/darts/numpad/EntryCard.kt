/*
 * Lays out a card body that asks for a number: a centred title, a single-line numeric text field,
 * and a row with dismiss and submit buttons. The entered text lives in textState and the error
 * flag in errorState. Both are remembered across recompositions and shared with one SubmitAction,
 * so the keyboard's Send key and the submit button run the same check. Typing clears the error
 * flag, and ScreenLambda kind 0 shows the error text under the field while the flag is set. Once
 * shown, the field takes focus and its whole text is selected.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brasator.R

/**
 * Card content asking for a number; [onConfirm] receives the entered value and [index].
 */
@Composable
fun ColumnScope.EntryCard(onConfirm: (Int, Int) -> Unit, index: Int, onRemove: () -> Unit, initialValue: Int) {
    // The context is read only as the LaunchedEffect key, so the focus-and-select effect runs on
    // first composition and again only if the context changes.
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    // The field starts from initialValue as decimal text, and remember keeps it, so a later change
    // to initialValue does not reset the field while it stays in composition.
    val textState: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue(initialValue.toString())) }
    val errorState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Focuses the input and selects its text once shown
    LaunchedEffect(context) {
        focusRequester.requestFocus()
        // Selecting from 0 to the text length means the first keystroke replaces the old value:
        // for example, "20" is fully selected, so typing 5 leaves "5".
        textState.value = textState.value.copy(selection = TextRange(0, textState.value.text.length))
    }
    Text(
        stringResource(R.string.preset_edit_title),
        Modifier.padding(10.dp).align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
    Spacer(Modifier.height(8.dp))
    // Keyed on the callbacks and index so that a new SubmitAction is built when they change; the
    // two state holders are the same remembered objects each time, so they need no key.
    val submitAction = remember(onConfirm, index, onRemove) {
        SubmitAction(onConfirm, index, onRemove, textState, errorState)
    }
    // The text colours use the theme background because the card that hosts this body uses
    // onBackground as its container colour. Each edit also resets the error flag.
    OutlinedTextField(
        value = textState.value,
        onValueChange = { newValue ->
            textState.value = newValue
            errorState.value = false
        },
        modifier = Modifier.width(168.dp).align(Alignment.CenterHorizontally).focusRequester(focusRequester),
        label = EntryCardLabel,
        supportingText = { ScreenLambda(0, errorState)() },
        isError = errorState.value,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(onSend = { submitAction() }),
        maxLines = 1,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.background,
            unfocusedTextColor = MaterialTheme.colorScheme.background,
            unfocusedBorderColor = MaterialTheme.colorScheme.background
        )
    )
    Spacer(Modifier.height(16.dp))
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        // Dismissing calls onRemove straight away, with no validation of the text.
        DismissButton { onRemove() }
        Spacer(Modifier.width(8.dp))
        // Goes through the same SubmitAction as the keyboard's Send action.
        SubmitButton { submitAction() }
    }
    Spacer(Modifier.height(16.dp))
}
