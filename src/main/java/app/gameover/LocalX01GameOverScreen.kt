/*
 * Shows the end of a local X01 match using the state of LocalX01GameOverViewModel. A spinner shows
 * until a game is loaded. Then come the results, the buttons to start a new game or play again,
 * confetti, and the streak sheet when the view model flags it. X01Results is shared with the
 * online game-over screen. Play again sends the finished game's settings and up to four player ids
 * back to the caller, which starts the next match.
 */
package app.gameover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.Player
import app.confetti.ConfettiState
import app.di.hiltViewModel
import app.ui2.showStreakSheet
import app.streaks.ui.AnimatedWinnerCard
import com.brasator.R
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import components.ConfettiOverlay
import darts.model.X01Game

/**
 * The result of a finished local X01 match: the winner, each player's legs, average, 180s and
 * checkout rate, the daily streak when it grew, and the buttons to play the same match again or
 * set up a new one.
 */
@Composable
fun LocalX01GameOverScreen(
    onPlayAgain: (Int, Int, Int, String, String, String, String?, String?, String?, Boolean) -> Unit,
    onNewGame: () -> Unit,
) {
    // This is app.di.hiltViewModel, so the view model is built by ViewModelFactory from the
    // application's SingletonComponent, with its own SavedStateHandle.
    val vm: LocalX01GameOverViewModel = hiltViewModel()
    val state = vm.gameState.value
    val game = state.x01Game
    // Loading and a missing game both show the spinner. The early return keeps the code below from
    // ever running with a null game.
    if (state.isLoading || game == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // The player of the last turn closed the last leg and so won the match.
    val winner = game.users[game.getTurn()]
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            X01Results(game, winner)
            Row {
                OutlinedButton(onClick = onNewGame) { Text(stringResource(R.string.x01_new_game)) }
                Spacer(Modifier.width(16.dp))
                // The arguments are, in order: start score, legs, sets, the leg and set score-mode
                // names, the first player's id, the ids of seats two to four (null where there is
                // no such player), and false. For example, a two-player match passes users[0].id,
                // users[1].id, null, null. Any players past the fourth are not passed.
                Button(onClick = {
                    onPlayAgain(
                        game.startScore.score, game.nLegs, game.nSets, game.scoreModeLeg.name, game.scoreModeSet.name,
                        game.users[0].id, game.users.getOrNull(1)?.id, game.users.getOrNull(2)?.id,
                        game.users.getOrNull(3)?.id, false,
                    )
                }) { Text(stringResource(R.string.x01_play_again)) }
            }
        }
        // remember keeps the confetti state across recompositions, so the burst starts once when
        // the screen appears. The overlay's finish callback sets isPlaying to false, and it stays
        // false.
        val confetti = remember { mutableStateOf(ConfettiState(isPlaying = true)) }
        ConfettiOverlay(confetti.value) { confetti.value = confetti.value.copy(isPlaying = false) }
        val streak = vm.streakCelebrationState.value
        // The sheet needs both the visibility flag and a streak value. Closing the sheet clears
        // the flag, so a later recomposition does not show it again.
        if (vm.isStreakCelebrationVisible.value && streak != null) {
            showStreakSheet(streak, streak) { vm.isStreakCelebrationVisible.value = false }
        }
    }
}

/** The match's result: the winner, the winner's card and each player's legs, average, 180s and checkout rate. */
@Composable
fun X01Results(game: X01Game, winner: Player) {
    Text(stringResource(R.string.x01_game_over), style = MaterialTheme.typography.headlineMedium)
    Text(stringResource(R.string.x01_winner, winner.username), style = MaterialTheme.typography.titleLarge)
    AnimatedWinnerCard(true, winner, game)
    // Each player gets one row. The name takes one share of the width and the stats line takes
    // two.
    game.users.forEachIndexed { index, player ->
        Row(Modifier.fillMaxWidth()) {
            Text(player.username, Modifier.weight(1f))
            // Four values from the game, for this player's index, are formatted into
            // R.string.x01_result_line in this order: getSeatAt, matchAverage, count180s,
            // checkoutRate.
            Text(
                stringResource(
                    R.string.x01_result_line, game.getSeatAt(index), game.matchAverage(index), game.count180s(index),
                    game.checkoutRate(index),
                ),
                Modifier.weight(2f),
            )
        }
    }
}
