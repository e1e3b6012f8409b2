package app.x01.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.x01state.X01ConfigState
import com.brasator.R
import com.chargemap.compose.numberpicker.ListItemPicker
import darts.model.GameSettings
import state.ScreenSize
import theme.Accent

/**
 * The rules of an X01 match: the start score picker, then legs and sets, each with its count and
 * first-to or best-of. Legs go up to 15 in a single-set match and up to 5 otherwise; sets up to 12.
 */
@Composable
fun X01ConfigOptions(
    screenSize: ScreenSize,
    x01ConfigState: X01ConfigState,
    onConfigChange: (X01ConfigState) -> Unit,
    showStartingOrderExplanation: () -> Unit,
    showRandomStartingPlayerExplanation: () -> Unit,
    showBestOfLegsSelection: (Int) -> Unit,
    showBestOfLegsExplanation: () -> Unit,
    showBestOfSetsExplanation: () -> Unit,
    showBestOfSetsSelection: (Int) -> Unit,
    showDoubleOutExplanation: () -> Unit,
    showDoubleInExplanation: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.x01_start_score), style = MaterialTheme.typography.titleMedium)
        ListItemPicker(
            modifier = Modifier.width(96.dp),
            label = { it.toString() },
            value = x01ConfigState.startScore,
            onValueChange = { onConfigChange(x01ConfigState.copy(startScore = it)) },
            dividersColor = Accent,
            list = GameSettings.entries.map { it.score },
            textStyle = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.size(8.dp))
        val maxLegs = if (x01ConfigState.nSets == 1) 15 else 5
        val legs = @Composable { modifier: Modifier ->
            renderSelectableItem(
                modifier,
                R.string.x01_legs,
                x01ConfigState.nLegs,
                maxLegs,
                showBestOfLegsSelection,
                x01ConfigState.legMode == "BEST_OF",
                { onConfigChange(x01ConfigState.copy(legMode = "FIRST_TO")) },
                { onConfigChange(x01ConfigState.copy(legMode = "BEST_OF")) },
            )
        }
        val sets = @Composable { modifier: Modifier ->
            renderSelectableItem(
                modifier,
                R.string.x01_sets,
                x01ConfigState.nSets,
                12,
                showBestOfSetsSelection,
                x01ConfigState.setMode == "BEST_OF",
                { onConfigChange(x01ConfigState.copy(setMode = "FIRST_TO")) },
                { onConfigChange(x01ConfigState.copy(setMode = "BEST_OF")) },
            )
        }
        if (screenSize == ScreenSize.COMPACT) {
            legs(Modifier)
            Spacer(Modifier.size(8.dp))
            sets(Modifier)
        } else {
            Row {
                legs(Modifier.weight(1f))
                sets(Modifier.weight(1f))
            }
        }
    }
}
