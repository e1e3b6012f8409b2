package legend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.brasator.R

/**
 * The score-band legend: a card with the visits per band in two columns, 160+ down to 80+ on the
 * left and 60+ down to 0+ on the right. Source form of app/preview/BandLegendCard.kt (the card's
 * content) and BandLegendCardWrapper.kt (its restart lambda).
 */
@Composable
fun BandLegend(
    modifier: Modifier = Modifier,
    count160: Int, count140: Int, count120: Int, count100: Int,
    count80: Int, count60: Int, count40: Int, count20: Int, count0: Int,
) {
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(R.string.statistics_score_bands),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row {
                // Both halves weigh 0.5, so the two columns keep one width whatever their counts.
                Column(Modifier.weight(0.5f)) {
                    ScoreBandLabel(count160, "160+")
                    ScoreBandLabel(count140, "140+")
                    ScoreBandLabel(count120, "120+")
                    ScoreBandLabel(count100, "100+")
                    ScoreBandLabel(count80, "80+")
                }
                Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(0.5f)) {
                    ScoreBandLabel(count60, "60+")
                    ScoreBandLabel(count40, "40+")
                    ScoreBandLabel(count20, "20+")
                    ScoreBandLabel(count0, "0+")
                }
            }
        }
    }
}

/** One band of the legend: its lower bound and the number of visits in it, read together. */
@Composable
fun ScoreBandLabel(count: Int, label: String) {
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(count.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}
