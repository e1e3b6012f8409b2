/*
 * Shows the end of an online X01 match using OnlineGameOverViewModel. It reuses X01Results and the
 * same spinner, confetti and streak-sheet handling as the local game-over screen. Instead of
 * replay buttons, it offers only a button back to the Online tab.
 */
package app.gameover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.confetti.ConfettiState
import app.di.hiltViewModel
import app.ui2.showStreakSheet
import com.brasator.R
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel
import components.ConfettiOverlay

/**
 * The result of a finished online X01 match, on both players' screens: the winner, each player's
 * legs, average, 180s and checkout rate, the daily streak when it grew, and the way back to the Online tab.
 */
@Composable
fun OnlineGameOverScreen(onBackToOnline: () -> Unit) {
    val vm: OnlineGameOverViewModel = hiltViewModel()
    val state = vm.gameState.value
    val game = state.x01Game
    // Until a game is loaded, only the spinner shows, and the return stops the rest from running
    // with a null game.
    if (state.isLoading || game == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // The winner is the player at the index returned by getTurn(), so that index has to fall
    // within users.
    val winner = game.users[game.getTurn()]
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            X01Results(game, winner)
            // This is the only way forward from this screen; where it leads is decided by the
            // caller through onBackToOnline.
            Button(onClick = onBackToOnline) { Text(stringResource(R.string.online_back)) }
        }
        val confetti = remember { mutableStateOf(ConfettiState(isPlaying = true)) }
        ConfettiOverlay(confetti.value) { confetti.value = confetti.value.copy(isPlaying = false) }
        val streak = vm.streakCelebrationState.value
        // Closing the sheet clears the view model's flag, so the sheet stays closed after
        // recomposition.
        if (vm.isStreakCelebrationVisible.value && streak != null) {
            showStreakSheet(streak, streak) { vm.isStreakCelebrationVisible.value = false }
        }
    }
}
