package lorvinor

import com.brasator.presentation.online.home.LorviNorScreenViewModel
import games.GameInfo
import app.game2.DefaultPreferencesHolder
import app.game2.GameListItem
import app.game2.GameListUnknown
import app.game2.InitialObject
import app.game2.UpdatedObject
import homestate.HomeUiState
import kotlinx.coroutines.launch

suspend fun LorviNorScreenViewModel.observeResult(result: GameListItem) {
    when (result) {
        is DefaultPreferencesHolder -> {
        }
        is InitialObject -> {
            // The matchmaker is launched in its own scope without being awaited.
            uiState.value = HomeUiState(game = result.value as GameInfo, isLoading = false)
            matchmaker.scope.launch { matchmaker() }
        }
        is UpdatedObject -> {
            val gameInfo = result.value as GameInfo
            // This reacts only once there are two players and a guest, and only for the user
            // listed first.
            if (gameInfo.players.size == 2 && gameInfo.guest != null) {
                if (gameInfo.players.first() == accountService.currentUser().id) {
                    // Setting isLoading to true stops later updates from launching polling and
                    // game creation again.
                    if (!uiState.value.isLoading) {
                        launchInScope { pollGame() }
                        uiState.value = HomeUiState(game = gameInfo, isLoading = true)
                        launchInScope { createGame(gameInfo) }
                    }
                }
            }
        }
        is GameListUnknown -> {
            // An unknown result clears the game and ends loading.
            uiState.value = HomeUiState(game = null, isLoading = false)
        }
    }
}
