package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brasator.R
import theme.ColorTokens

/**
 * A card with a value and its change, each with one decimal: the value with its caption on one
 * side, the trend icon and the signed change on the other. Source form of app/preview/ChangeCard.kt
 * (the card's content) and DoubleValueLambda.kt (its restart lambda).
 */
@Composable
fun DoubleValue(value: Double, change: Double) {
    Card {
        Column(Modifier.fillMaxWidth().height(84.dp).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Column {
                    Text(String.format("%.1f", value), style = MaterialTheme.typography.headlineSmall)
                    Text(
                        stringResource(R.string.statistics_change_caption),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // One sign test picks the icon, its description and the tint; NaN counts as down.
                    Icon(
                        painterResource(if (change > 0.0) R.drawable.ic_trend_up else if (change == 0.0) R.drawable.ic_trend_flat else R.drawable.ic_trend_down),
                        stringResource(if (change > 0.0) R.string.statistics_change_up else if (change == 0.0) R.string.statistics_change_flat else R.string.statistics_change_down),
                        tint = if (change > 0.0) ColorTokens.positiveChange else if (change == 0.0) MaterialTheme.colorScheme.outline else ColorTokens.negativeChange,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        if (change > 0.0) "+" + String.format("%.1f", change) else String.format("%.1f", change),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
