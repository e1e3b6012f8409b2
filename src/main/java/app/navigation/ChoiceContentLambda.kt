/*
 * Draws a small element whose look depends on the selected flag, with the kind of element picked
 * by variant. Variant 0 shows a SelectionIndicator only when selected. Variant 1 swaps between two
 * icons, and variant 2 hands selection to the Material3 dropdown trailing icon. Variant 3 draws an
 * icon and label whose colours flip with selection, and any other value swaps between filled and
 * outlined star icons. The caller owns the selection state and passes it in at construction, and
 * nothing here handles clicks.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.compose.util.UiHelpers
import app.compose.util.PainterResources

class ChoiceContentLambda(
    private val variant: Int,
    private val selected: Boolean
) {

    /**
     * Needed because Material3 marks ExposedDropdownMenuDefaults as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // When selected is false, variant 0 emits nothing and takes no space in the
                // layout.
                if (selected) {
                    // Height is applied before padding, so the indicator is drawn in 98 − 2 × 10 =
                    // 78dp of height.
                    SelectionIndicator(Modifier.height(98.dp).padding(10.dp))
                }
            }
            1 -> {
                // The content description is the same string whichever icon is shown.
                Icon(
                    painter = PainterResources.get(if (selected) R.drawable.exo_icon_check else R.drawable.exo_icon_fastforward),
                    contentDescription = UiHelpers.getStringCompose(R.string.exo_controls_shuffle_off_description),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            2 -> {
                // selected is passed straight through as the expanded state.
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = selected)
            }
            3 -> {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = PainterResources.get(R.drawable.exo_controls_fullscreen_enter),
                        contentDescription = UiHelpers.getStringCompose(R.string.exo_controls_play_description),
                        modifier = Modifier.size(16.dp),
                        tint = if (selected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground
                    )
                    Spacer(Modifier.size(2.dp))
                    Text(
                        text = UiHelpers.getStringCompose(R.string.exo_controls_play_description),
                        color = if (selected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = adjustedFontSize(12.sp))
                    )
                }
            }
            else -> {
                Icon(
                    painter = PainterResources.get(if (selected) R.drawable.ic_vector_baseline_star_24 else R.drawable.ic_vector_baseline_star_border_24),
                    contentDescription = UiHelpers.getStringCompose(R.string.exo_download_notification_channel_name),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        }
    }
}
