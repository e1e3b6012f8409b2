/*
 * Builds the top app bar's action slot as a RowScope lambda. The icon button takes precedence over
 * the stats, and when neither flag is set the slot stays empty. The stats view shows the average,
 * a label, then a tappable row with a showcase-wrapped badge and the count. A tap plays haptic
 * feedback and sets a remembered flag, which keeps StatsDialog shown until its dismiss callback
 * clears that flag.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.NavHostState
import com.canopas.lib.showcase.IntroShowcase
import stats.StatsDialog
import theme.scaledFontSize
import com.brasator.R

/** Actions of the CenterAlignedTopAppBar: either an icon button or the average/count stats. */
fun topBarActions(
    showIconButton: Boolean,
    onIconClick: () -> Unit,
    showStats: Boolean,
    dialogMode: Boolean,
    highlighted: Boolean,
    count: Int,
    primaryValue: Int,
    secondaryValue: Int,
    iconChecked: Boolean,
    average: Double,
    hintState: NavHostState
): @Composable RowScope.() -> Unit = {
    if (showIconButton) {
        IconButton(onClick = onIconClick, content = iconButtonContent(iconChecked))
    } else if (showStats) {
        Box {
            // The average is formatted to one decimal in the default locale, so 7.0 shows as
            // "7.0", and some locales use a comma separator.
            Text(
                text = String.format("%.1f", average),
                modifier = Modifier.padding(vertical = 2.dp),
                style = MaterialTheme.typography.labelLarge.copy(
                    fontSize = scaledFontSize(MaterialTheme.typography.labelLarge.fontSize)
                )
            )
            // Both texts sit at the Box's top start; the 2dp and 17dp vertical paddings stack the
            // label below the value without a Column.
            Text(
                text = stringResource(R.string.top_bar_average),
                modifier = Modifier.padding(vertical = 17.dp),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = scaledFontSize(MaterialTheme.typography.labelSmall.fontSize)
                )
            )
        }
        val haptic = LocalHapticFeedback.current
        // The dialog flag lives in this composition and starts false each time this content enters
        // composition.
        val showDialog = remember { mutableStateOf(false) }
        // A dedicated interaction source together with a null indication removes the ripple from
        // the row tap.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    // A tap, not a long press, triggers the long-press haptic type here.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    showDialog.value = true
                }
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The showcase takes its selection, enabled state, interaction source and ripple from
            // hintState and wraps the badge built from count and highlighted.
            IntroShowcase(
                hintState.selected,
                hintState.enabled,
                hintState.interactionSource,
                hintState.ripple,
                countBadgeContent(count, highlighted)
            )
            // The same count is also shown as plain text beside the badge.
            Text(
                text = count.toString(),
                modifier = Modifier.padding(start = 2.dp).padding(vertical = 2.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
        if (showDialog.value) {
            // No remember key is needed because the lambda only writes the one remembered flag.
            val onDismiss = remember { { showDialog.value = false } }
            // The dialog receives the raw count and values together with the dismiss callback that
            // hides it.
            StatsDialog(dialogMode, onDismiss, highlighted, count, primaryValue, secondaryValue)
        }
    }
}
