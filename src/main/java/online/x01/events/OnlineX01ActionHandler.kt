package online.x01.events

import androidx.lifecycle.viewModelScope
import app.game2.DefaultPreferencesHolder
import app.game2.GameListItem
import app.game2.GameListUnknown
import app.game2.InitialObject
import app.game2.UpdatedObject
import com.brasator.data.model.RealmGameSession
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.launch
import onlineready.ReadyUiState

/**
 * Maps each update of the user's session onto the view model's lobby state; the first one starts
 * following the session's game and keeps the session alive. (Source form of
 * OnlineX01ActionHandler.java, which is left out.)
 */
class OnlineX01ActionHandler(private val viewModel: OnlineX01PlayScreenViewModel) : suspend (GameListItem) -> Unit {
    override suspend fun invoke(item: GameListItem) {
        when (item) {
            is DefaultPreferencesHolder -> viewModel.lobbyState.value = ReadyUiState(null, true)
            is InitialObject -> {
                val lobby = item.obj as RealmGameSession
                viewModel.lobbyState.value = ReadyUiState(lobby, false)
                viewModel.viewModelScope.launch { LoadPlayerByKey(viewModel, lobby.gameId.toHexString())() }
                val matchmaker = viewModel.matchmaker
                matchmaker.scope.launch { matchmaker() }
            }
            is UpdatedObject -> viewModel.lobbyState.value = ReadyUiState(item.obj as RealmGameSession, false)
            // An unknown item clears the lobby with the flag false, unlike the
            // DefaultPreferencesHolder case, which sets it true.
            is GameListUnknown -> viewModel.lobbyState.value = ReadyUiState(null, false)
        }
    }
}
