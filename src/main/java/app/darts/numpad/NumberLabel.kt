/*
 * Renders an integer as title-large text, for example value 3 as "3". The colour is
 * onSecondaryContainer when selected and the theme background colour otherwise.
 */
package app.darts.numpad

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class NumberLabel(
    private val value: Int,
    private val selected: Boolean,
) {
    @Composable
    fun Content() {
        val text = value.toString()
        val style = MaterialTheme.typography.titleLarge
        val contentColor =
            if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.background
        Text(
            text = text,
            color = contentColor,
            style = style,
        )
    }
}
