/*
 * Shows the ready room of an online session: both players with their ready marks, the game's start
 * score, legs and sets, a ready button and a leave button. Lobby and game come from the view
 * model's uiState and gameState. Once both players are ready, CountdownLambda runs with
 * onFindPlayers and the secondsLeft counter, which starts at 3. The ready button is enabled only
 * while a lobby is known and the signed-in user's own slot is not yet ready.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import com.brasator.R
import com.brasator.data.model.RealmUser
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel
import ui.onlineready.CountdownLambda
import ui.onlineready.ReadyClickAction

/** Both players of the session mark ready; then a short countdown leads to the game. */
@Composable
fun onlineReadyScreen(onJoinHost: () -> Unit, onFindPlayers: () -> Unit) {
    val viewModel = hiltViewModel<OnlineReadyScreenViewModel>()
    val lobby = viewModel.uiState.lobby
    val game = viewModel.gameState.game
    // remember keeps the counter across recompositions. CountdownLambda is handed the state
    // itself, and the screen shows its intValue.
    val secondsLeft = remember { mutableIntStateOf(3) }
    val bothReady = lobby != null && lobby.player1Ready && lobby.player2Ready
    // The effect starts once when bothReady turns true. If bothReady turns false, the effect
    // leaves composition and is cancelled.
    if (bothReady) LaunchedEffect(Unit) { CountdownLambda(onFindPlayers, secondsLeft).run() }
    // Picks the user's own ready flag by matching the session id against each player's _id. For
    // example, an id equal to player2's _id gives player2Ready. A user found in neither slot
    // counts as not ready.
    val userReady = when (viewModel.session.id) {
        lobby?.player1?._id -> lobby.player1Ready
        lobby?.player2?._id -> lobby.player2Ready
        else -> false
    }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.online_ready_title), style = MaterialTheme.typography.headlineSmall)
        // A null lobby shows both slots as waiting and not ready.
        ReadyPlayer(lobby?.player1, lobby?.player1Ready == true)
        ReadyPlayer(lobby?.player2, lobby?.player2Ready == true)
        game?.let { Text(stringResource(R.string.online_match_settings, it.startScore.score, it.nLegs, it.nSets)) }
        if (bothReady) Text(stringResource(R.string.online_starting_in, secondsLeft.intValue))
        // Enabled only with a lobby and while the user's own flag is false, so a ready user cannot
        // mark ready again.
        Button(ReadyClickAction(viewModel, viewModel.gameState, {}, 0), enabled = lobby != null && !userReady) {
            Text(stringResource(R.string.online_ready))
        }
        TextButton(onJoinHost) { Text(stringResource(R.string.online_leave)) }
    }
}

@Composable
private fun ReadyPlayer(player: RealmUser?, ready: Boolean) {
    // An empty slot shows the waiting text in place of a name.
    val name = player?.username ?: stringResource(R.string.online_waiting_for_player)
    Text(if (ready) stringResource(R.string.online_player_ready, name) else name, style = MaterialTheme.typography.titleMedium)
}
