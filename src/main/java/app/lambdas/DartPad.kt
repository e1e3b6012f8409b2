package app.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.darts.DartThrow
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.ui.layout.ConstraintLayout
import com.brasator.R

/**
 * The per-dart pad: the three darts of the visit, the bull, bullseye and miss buttons, the
 * segments 1 to 20 in rows of five, undo, the SINGLE / DOUBLE / TRIPLE toggles and the confirm
 * button, highlighted once the visit is complete. [darts] are the visit's darts so far.
 */
@Composable
fun DartPad(
    onUndo: () -> Unit,
    darts: List<DartThrow>,
    finished: Boolean,
    onConfirmOneDartTurn: () -> Unit,
    onSubmitDart: (ScoreSegment, ScoreMultiplier) -> Unit,
) {
    // The multiplier choice starts at SINGLE and survives recomposition of the pad.
    val multiplier = remember { mutableStateOf(ScoreMultiplier.SINGLE) }
    val enabled = !finished
    val submit = { segment: ScoreSegment ->
        onSubmitDart(segment, if (segment == ScoreSegment.MISS) ScoreMultiplier.MISS else multiplier.value)
    }
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(2f)) {
                for (i in 0..2) DartSlot(darts.getOrNull(i), finished)
            }
            SegmentButton("50", enabled) { submit(ScoreSegment.BULLSEYE) }
            SegmentButton("25", enabled) { submit(ScoreSegment.BULL) }
            SegmentButton("Miss", enabled) { submit(ScoreSegment.MISS) }
        }
        for (row in listOf(1..5, 6..10, 11..15, 16..20)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                row.forEach { number ->
                    SegmentButton(number.toString(), enabled) { submit(ScoreSegment.fromValue(number)!!) }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            SegmentButton(stringResource(R.string.x01_undo), true, onClick = onUndo)
            for (toggle in listOf(ScoreMultiplier.SINGLE, ScoreMultiplier.DOUBLE, ScoreMultiplier.TRIPLE)) {
                // The selected multiplier stays pressed down, in the accent colour.
                SegmentButton(toggle.name, enabled, multiplier.value == toggle) { multiplier.value = toggle }
            }
            // The confirm button takes the highlighted colours only when the visit is complete.
            val colors = MaterialTheme.colorScheme
            ConstraintLayout(
                Modifier.weight(1f), Modifier.fillMaxWidth().height(40.dp),
                if (finished) colors.secondaryContainer else colors.onBackground,
                if (finished) colors.onSecondaryContainer else Color(0xFF3A3A3A),
                onClick = onConfirmOneDartTurn,
            ) {
                Text(stringResource(R.string.x01_confirm_darts), color = if (finished) colors.onSecondaryContainer else colors.background, maxLines = 1)
            }
        }
    }
}

/**
 * One dart of the visit: "Miss", "25", "50", or the multiplier's initial and the segment ("T20");
 * struck through once the visit is finished, "-" while not thrown.
 */
@Composable
private fun RowScope.DartSlot(dart: DartThrow?, finished: Boolean) {
    val label = when {
        dart == null -> "-"
        dart.multiplier == ScoreMultiplier.MISS -> "Miss"
        dart.segment == ScoreSegment.BULL -> "25"
        dart.segment == ScoreSegment.BULLSEYE -> "50"
        else -> "" + dart.multiplier.name.first() + dart.segment.points
    }
    Text(
        label,
        Modifier.weight(1f).padding(6.dp),
        textDecoration = if (finished) TextDecoration.LineThrough else TextDecoration.None,
    )
}

/** A 3D button of the pad; [checked] keeps it pressed down. */
@Composable
private fun RowScope.SegmentButton(label: String, enabled: Boolean, checked: Boolean = false, onClick: () -> Unit) {
    ConstraintLayout(
        Modifier.weight(1f), Modifier.fillMaxWidth().height(40.dp),
        if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
        checked = checked, enabled = enabled, onClick = onClick,
    ) { Text(label, color = MaterialTheme.colorScheme.background, maxLines = 1) }
}
