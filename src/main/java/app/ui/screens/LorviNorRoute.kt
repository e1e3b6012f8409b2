package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import com.brasator.R
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import lorvinor.JoinGameState
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode

/** The online lobby: the code of the session the user hosts, and joining a friend's by its code. */
@Composable
fun LorviNorRoute(onDone: () -> Unit, onNavigateToSignUp: () -> Unit, onFindPlayers: () -> Unit) {
    val viewModel = hiltViewModel<LorviNorScreenViewModel>()
    val uiState by viewModel.uiState
    val joinGameState by viewModel.joinGameState
    val user by viewModel.accountFlow.collectAsState()
    val game = uiState.game
    // Both players are in the session: on to the ready screen, unless both were ready already
    // (a played session, until it is closed after the game).
    val players = game?.takeUnless { it.player1Ready && it.player2Ready }?.playerIds?.size ?: 0
    LaunchedEffect(players) { if (players == 2) onFindPlayers() }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.online_lobby_title), style = MaterialTheme.typography.headlineSmall)
        if (user.isAnon) {
            Text(stringResource(R.string.online_sign_up_hint))
            Button(onNavigateToSignUp) { Text(stringResource(R.string.online_sign_up)) }
        }
        Text(stringResource(R.string.online_your_code))
        Text(game?._id ?: "…", Modifier.testTag("gameCode"), style = MaterialTheme.typography.displayMedium)
        uiState.error?.let { Text(it.asString(LocalContext.current), color = MaterialTheme.colorScheme.error) }
        JoinGameSection(
            joinGameState,
            { viewModel.onEvent(ValidateGameCode) },
            { viewModel.onEvent(UpdateShareableGameId(it)) }
        )
        TextButton(onDone) { Text(stringResource(R.string.online_close)) }
    }
}

/** The code field and Join button; a refused code shows its error under the field. */
@Composable
fun JoinGameSection(state: JoinGameState, onJoin: () -> Unit, onCodeChange: (String) -> Unit) {
    val error = state.error?.asString(LocalContext.current)
    OutlinedTextField(
        value = state.shareableGameId.orEmpty(),
        onValueChange = onCodeChange,
        modifier = Modifier.fillMaxWidth().testTag("joinCode"),
        label = { Text(stringResource(R.string.online_join_code)) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true
    )
    Button(onJoin) { Text(stringResource(R.string.online_join)) }
}
