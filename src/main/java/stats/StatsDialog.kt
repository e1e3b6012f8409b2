/*
 * Shows the daily-streak summary in an alert dialog whose dismiss callback runs both on an outside
 * tap and on the close button. The column stacks the current streak row, the longest streak and
 * the pauses, then up to two notes chosen by the flags.
 */
package stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brasator.R

/**
 * The streak dialog that the top bar's streak opens: the [count] of days, the longest streak
 * ([primaryValue]) and the streak pauses ([secondaryValue]); [dialogMode] asks for today's game,
 * [highlighted] says today's game is in.
 */
@Composable
fun StatsDialog(
    dialogMode: Boolean,
    onDismiss: () -> Unit,
    highlighted: Boolean,
    count: Int,
    primaryValue: Int,
    secondaryValue: Int,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.stats_close)) } },
        title = { Text(stringResource(R.string.top_bar_streak)) },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When highlighted, Color.Unspecified applies no tint, so the flame keeps its
                    // drawable's own colours. Otherwise it is greyed with the outline colour.
                    Icon(
                        painterResource(R.drawable.ic_streak_flame), null, Modifier.size(24.dp),
                        tint = if (highlighted) Color.Unspecified else MaterialTheme.colorScheme.outline
                    )
                    // count is passed twice: once to pick the plural form and once as the format
                    // argument. For example, 1 picks the singular text and inserts 1.
                    Text(pluralStringResource(R.plurals.streak_count_days, count, count), style = MaterialTheme.typography.titleLarge)
                }
                Text(stringResource(R.string.stats_longest_streak, primaryValue))
                Text(stringResource(R.string.stats_streak_pauses, secondaryValue))
                // The two notes are independent: with both flags set, both lines show, the info
                // subtitle first.
                if (dialogMode) Text(stringResource(R.string.streak_info_subtitle))
                if (highlighted) Text(stringResource(R.string.stats_played_today))
            }
        }
    )
}
