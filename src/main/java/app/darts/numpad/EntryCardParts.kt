package app.darts.numpad

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brasator.R

/** The label of EntryCard's number field. */
val EntryCardLabel: @Composable () -> Unit = { Text(stringResource(R.string.preset_edit_label)) }

/** EntryCard's button that closes it without saving. */
@Composable
fun DismissButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(R.string.preset_edit_cancel), color = MaterialTheme.colorScheme.background) }
}

/** EntryCard's button that saves the number. */
@Composable
fun SubmitButton(onClick: () -> Unit) {
    TextButton(onClick) { Text(stringResource(R.string.preset_edit_save), color = MaterialTheme.colorScheme.background) }
}
