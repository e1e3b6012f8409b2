package app.cricket2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.Player
import app.cricket.CricketGame
import app.streaks.ui.AnimatedWinnerCard
import com.brasator.R

/**
 * The result of a finished cricket game: the winner, each player's legs won and marks per round,
 * and the rematch and new-game buttons.
 */
@Composable
fun CricketGameOverScreen(
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    game: CricketGame,
    winner: Player?,
    legsWon: List<Int>,
    marksPerRound: List<Double>,
) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.cricket_game_over), style = MaterialTheme.typography.headlineMedium)
        if (winner != null) {
            Text(stringResource(R.string.cricket_winner, winner.username), style = MaterialTheme.typography.titleLarge)
            AnimatedWinnerCard(true, winner, game)
        }
        game.users.forEachIndexed { index, player ->
            Row(Modifier.fillMaxWidth()) {
                Text(player.username, Modifier.weight(2f))
                Text(stringResource(R.string.cricket_legs_won, legsWon[index]), Modifier.weight(1f))
                Text(stringResource(R.string.cricket_marks_per_round, marksPerRound[index]), Modifier.weight(1f))
            }
        }
        Row {
            OutlinedButton(onClick = onNewGame) { Text(stringResource(R.string.cricket_new_game)) }
            Spacer(Modifier.width(16.dp))
            Button(onClick = onRematch) { Text(stringResource(R.string.cricket_rematch)) }
        }
    }
}
