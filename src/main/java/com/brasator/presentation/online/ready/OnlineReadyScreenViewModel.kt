/*
 * Follows the signed-in user's game session for the online ready screen and loads the x01 game it
 * leads to. An init coroutine collects the repository's session stream, and each emission replaces
 * uiState. While gameState still holds no game, a non-null lobby loads that session's game into
 * gameState.
 */
package com.brasator.presentation.online.ready

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import app.game2.GameListItem
import app.game2.GameRepository
import app.game2.InitialObject
import app.game2.UpdatedObject
import com.brasator.data.model.RealmGameSession
import matchmaking.Matchmaker
import kotlinx.coroutines.launch
import base.BaseViewModel
import onlineready.ReadyState
import onlineready.ReadyUiState
import androidx.lifecycle.viewModelScope

class OnlineReadyScreenViewModel(
    accountService: AccountService,
    private val repository: GameRepository
): BaseViewModel() {

    val accountFlow = accountService.userFlow

    val session = accountService.createUserStore()

    private val _uiState = mutableStateOf(
        ReadyUiState()
    )
    val uiState get() = _uiState.value

    private val _gameState = mutableStateOf(
        ReadyState()
    )
    val gameState get() = _gameState.value

    /**
     * Gets the lobby of the initial ReadyUiState(), read before observeReady has delivered
     * anything.
     */
    val matchmaker = Matchmaker(_uiState.value.lobby, viewModelScope, repository)

    init {
        viewModelScope.launch { observeReady() }
    }

    /** Follows the user's session and its ready flags, and loads the game it leads to once the host has made it. */
    private suspend fun observeReady() {
        repository.observeSessions().collect { result: GameListItem ->
            val lobby = when (result) {
                is InitialObject -> result.obj as RealmGameSession
                is UpdatedObject -> result.obj as RealmGameSession
                else -> null
            }
            // Other GameListItem kinds give a null lobby, which clears the lobby shown before.
            _uiState.value = ReadyUiState(lobby, false)
            // Once a game is set, later updates such as ready-flag changes only refresh uiState.
            if (lobby != null && _gameState.value.game == null) {
                _gameState.value = ReadyState(repository.loadX01Session(lobby.gameId.toHexString(), false))
            }
        }
    }
}
