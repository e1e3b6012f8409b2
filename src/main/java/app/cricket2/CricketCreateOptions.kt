/*
 * Shows the cricket settings as stateless controls: every value shown comes from the
 * CricketConfigState and the rulesExpanded flag the caller passes, and every tap only sends a
 * CricketCreateEvent through onEvent. Nothing changes on screen until the caller hands back new
 * state. Two private helpers build the rows: Counter for a number with minus and plus buttons, and
 * ModeChips for the first-to or best-of choice, matched against the mode's string.
 */
package app.cricket2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.account.BoardConfig
import app.cricket.create.ChangeCricketWinningLimit
import app.cricket.create.CricketConfigState
import app.cricket.create.DecrementLeg
import app.cricket.create.DecrementSet
import app.cricket.create.IncrementLeg
import app.cricket.create.IncrementSet
import app.cricket.create.SelectBestOfLeg
import app.cricket.create.SelectBestOfSet
import app.cricket.create.SelectFirstToLeg
import app.cricket.create.SelectFirstToSet
import app.cricket.create.ToggleCricketRulesExpandedPreference
import app.cricket.create.ToggleIsCricketWinningLimitEnabled
import app.ui.helpers.CricketCreateEvent
import com.brasator.R

/**
 * The cricket settings of the create screen: legs and sets, first-to or best-of for each, the
 * optional winning points limit, and the rules, shown while rulesExpanded.
 */
@Composable
fun CricketCreateOptions(config: CricketConfigState, rulesExpanded: Boolean, onEvent: (CricketCreateEvent) -> Unit) {
    // Rows are spaced 4 dp apart; legs and sets each take a counter followed by their mode chips.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Counter(stringResource(R.string.cricket_legs), config.nLegs, { onEvent(DecrementLeg.INSTANCE) }, { onEvent(IncrementLeg.INSTANCE) })
        ModeChips(config.legMode, { onEvent(SelectFirstToLeg.INSTANCE) }, { onEvent(SelectBestOfLeg) })
        Counter(stringResource(R.string.cricket_sets), config.nSets, { onEvent(DecrementSet.INSTANCE) }, { onEvent(IncrementSet.INSTANCE) })
        ModeChips(config.setMode, { onEvent(SelectFirstToSet.INSTANCE) }, { onEvent(SelectBestOfSet.INSTANCE) })
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.cricket_winning_limit), Modifier.weight(1f))
            // The switch's new checked value is ignored: it sends a toggle, and the position shown
            // follows config.isWinningLimitEnabled once the state changes.
            Switch(config.isWinningLimitEnabled, { onEvent(ToggleIsCricketWinningLimitEnabled.INSTANCE) })
        }
        if (config.isWinningLimitEnabled) {
            // The buttons send the target value, not a delta: with scoreLimit 200, minus sends
            // ChangeCricketWinningLimit(190) and plus sends 210; no bound is applied here.
            Counter(
                stringResource(R.string.cricket_points),
                config.scoreLimit,
                { onEvent(ChangeCricketWinningLimit(config.scoreLimit - LIMIT_STEP)) },
                { onEvent(ChangeCricketWinningLimit(config.scoreLimit + LIMIT_STEP)) },
            )
        }
        TextButton({ onEvent(ToggleCricketRulesExpandedPreference.INSTANCE) }) {
            Text(stringResource(R.string.cricket_rules))
        }
        // The three rule texts appear only while rulesExpanded is true; the button above sends a
        // preference toggle rather than changing this flag directly.
        if (rulesExpanded) {
            Text(stringResource(R.string.home_cricket_tooltip_text_1), style = MaterialTheme.typography.bodySmall)
            Text(stringResource(R.string.home_cricket_tooltip_text_2), style = MaterialTheme.typography.bodySmall)
            Text(stringResource(R.string.home_cricket_tooltip_text_3), style = MaterialTheme.typography.bodySmall)
        }
    }
}

private const val LIMIT_STEP = 10

@Composable
private fun Counter(label: String, value: Int, onDecrement: () -> Unit, onIncrement: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // Each button's spoken description is the label followed by the sign, so screen readers
        // can tell the legs, sets and points counters apart.
        OutlinedButton(onDecrement, Modifier.semantics { contentDescription = "$label −" }) { Text("−") }
        Text(value.toString())
        OutlinedButton(onIncrement, Modifier.semantics { contentDescription = "$label +" }) { Text("+") }
    }
}

@Composable
private fun ModeChips(mode: String, onFirstTo: () -> Unit, onBestOf: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected when mode equals the enum constant's name; a mode that matches
        // neither leaves both unselected, and tapping the selected chip still sends its event.
        FilterChip(mode == BoardConfig.FIRST_TO.name, onFirstTo, { Text(stringResource(R.string.cricket_first_to)) })
        FilterChip(mode == BoardConfig.BEST_OF.name, onBestOf, { Text(stringResource(R.string.cricket_best_of)) })
    }
}
