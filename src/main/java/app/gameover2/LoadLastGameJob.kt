/*
 * Resolves the X01 game whose id is saved under LOCAL_X01_GAME_ID, and the latest X01 game, then
 * publishes both in a new GameState with isLoading false.
 */
package app.gameover2

import androidx.compose.runtime.mutableStateOf
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel

private suspend fun OnlineGameOverViewModel.loadLastGame() {
    // checkNotNull throws IllegalStateException when the saved entry is missing.
    val lastGameId = checkNotNull(savedStateHandle.get<String>("LOCAL_X01_GAME_ID"))
    val lastGame = gameRepository.resolveX01Game(lastGameId, true)
    lastGame?.let {
        gameIdStore.update(it.capacity)
        if (featureFlags.isEnabled()) lastIndex.value = config.current().index
    }
    val previous = gameRepository.latestX01()
    gameState = mutableStateOf(GameState(lastGame, previous, false))
}
