/*
 * Draws a single icon whose image, description and tint depend on kind, sized to a padding-dp
 * square.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.NumpadIconColor

class NumpadIconContent(private val kind: Int, private val padding: Float) {

    @Composable
    operator fun invoke() {
        when(kind) {
            // Kind 0 is the backspace icon tinted with the theme background colour, and
            // NumpadContent uses it for its delete key.
            0 -> {
                Icon(
                    painterResource(R.drawable.ic_baseline_backspace_24),
                    stringResource(R.string.delete),
                    Modifier.size(padding.dp),
                    MaterialTheme.colorScheme.background)
            }
            else -> {
                // Every kind other than 0 lands here, and NumpadKeyRow passes 1 to get this icon
                // on its accent-coloured first key.
                Icon(
                    painterResource(R.drawable.ic_baseline_emergency_share_24),
                    stringResource(R.string.numpad_icon),
                    Modifier.size(padding.dp),
                    NumpadIconColor)
            }
        }
    }
}
