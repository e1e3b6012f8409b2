/*
 * Draws a full-width row with a tinted icon and a centred title taken from resources, and can add
 * a small marker icon in the top-end corner. The icon's size comes from spacing in dp. The title
 * uses the theme's background colour and the titleMedium style.
 */
package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brasator.R

@Composable
fun AuthInfoRowContent(
    fillWidth: Boolean,
    @StringRes labelRes: Int,
    spacing: Float,
    @DrawableRes iconRes: Int,
    colorValue: Color,
    @StringRes titleRes: Int
) {
    // The Box lets the marker be aligned to the top end, drawn over the row.
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 16 dp gaps sit before the icon and between the icon and the title.
            Spacer(modifier = Modifier.size(16.dp))
            // spacing sets the icon's side length. For example, 24f gives a 24 dp square icon.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(id = labelRes),
                modifier = Modifier.size(spacing.dp),
                tint = colorValue
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(id = titleRes),
                color = MaterialTheme.colorScheme.background,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Optional marker icon in the top end corner
        if (fillWidth) {
            // The marker reuses labelRes as its content description, so screen readers read the
            // same label for both icons.
            Icon(
                painter = painterResource(id = R.drawable.ic_row_marker),
                contentDescription = stringResource(id = labelRes),
                modifier = Modifier.align(Alignment.TopEnd).padding(end = 16.dp).size(16.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
}
