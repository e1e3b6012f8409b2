/*
 * Renders one square, numbered choice button in one of two Material 3 styles. Both styles share
 * the same modifier and click handler, so selection changes only the look and the semantics, never
 * the size or behaviour.
 */
package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** One choice of the options sheet: the number [index], filled while [selected], else in the sheet's content colour. */
@Composable
fun ActionButton(index: Int, selected: Boolean, onClick: () -> Unit) {
    // The semantics flag tells accessibility services and tests which choice is selected, since
    // the two styles only show it visually. Zero padding lets the number fit inside the 56 dp
    // square.
    val modifier = Modifier.size(56.dp).semantics { this.selected = selected }
    if (selected) {
        FilledTonalButton(onClick = onClick, modifier = modifier, contentPadding = PaddingValues(0.dp)) { Text(index.toString()) }
    } else {
        // Outlined buttons take their text colour from the theme by default. Reading
        // LocalContentColor instead follows the colour the enclosing sheet sets.
        OutlinedButton(
            onClick = onClick, modifier = modifier, contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalContentColor.current),
        ) { Text(index.toString()) }
    }
}
