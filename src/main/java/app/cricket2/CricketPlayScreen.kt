package app.cricket2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animation.showTurnControls
import app.account.Player
import app.cricket.CricketScoreSegment2
import app.darts.ScoreSegment
import com.brasator.R

/**
 * The cricket scoreboard: one row per number (20 to 15, then the bull) with each player's marks,
 * a header with each player's points and legs won, and the undo and next buttons. Tapping a
 * number marks it for the player whose turn it is; a number closed for everyone can't be tapped.
 */
@Composable
fun CricketPlayScreen(
    players: List<Player>,
    canEndTurn: Boolean,
    legNumber: Int,
    nLegs: Int,
    onUndo: () -> Unit,
    onNext: () -> Unit,
    isSegmentClosed: (Int) -> Boolean,
    legsWon: (Int) -> Int,
    scoreLimit: Int?,
    activePlayer: Player,
    activeIndex: Int,
    marks: List<Map<Int, CricketScoreSegment2>>,
    onSegmentClick: (ScoreSegment) -> Unit,
    scores: List<Int>,
    turnMarks: Int,
    turnPoints: Int,
) {
    Column(Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.cricket_leg_of, legNumber, nLegs) +
                (scoreLimit?.let { "  ·  " + stringResource(R.string.cricket_score_limit, it) } ?: ""),
            style = MaterialTheme.typography.titleMedium,
        )
        Row(Modifier.fillMaxWidth()) {
            Spacer(Modifier.weight(1f))
            players.forEachIndexed { index, player ->
                val active = index == activeIndex
                Column(
                    Modifier.weight(1f)
                        .background(if (active) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(player.username, maxLines = 1)
                    Text(scores[index].toString(), style = MaterialTheme.typography.titleLarge)
                    Text(stringResource(R.string.cricket_legs_won, legsWon(index)), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // Rows follow the leg's own segment order: 20 down to 15, then the bull.
        for ((number, segment) in marks.first()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Button(
                    onClick = { onSegmentClick(segment.scoreSegment) },
                    enabled = !isSegmentClosed(number),
                    modifier = Modifier.weight(1f),
                ) {
                    Text(if (number == 25) stringResource(R.string.cricket_bull) else number.toString())
                }
                for (playerMarks in marks) {
                    Text(
                        markText(playerMarks[number]?.hits ?: 0),
                        Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.cricket_turn_of, activePlayer.username, turnMarks, turnPoints))
        // Undo and the end-turn button, which pulses once the turn can end: nine marks, or the leg
        // is decided.
        showTurnControls(activePlayer, Modifier.fillMaxWidth(), canEndTurn, turnMarks, turnPoints, onUndo, onNext)
    }
}

/** One stroke for a mark, a cross for two, a circled cross once the number is open (three). */
private fun markText(hits: Int): String = when (hits) {
    0 -> ""
    1 -> "/"
    2 -> "X"
    else -> "Ⓧ"
}
