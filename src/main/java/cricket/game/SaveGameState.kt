/*
 * Persists the game held by a response, records its id in saved state and publishes it as the UI
 * state. The streak update runs first, only when the current account plays in the game, and a
 * failing write publishes an Error with the exception message.
 */
package cricket.game

import app.cricket.CricketGame
import app.cricket.CricketGameResponse
import app.game2.CricketQuery
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import kotlinx.coroutines.CoroutineScope

class SaveGameState(
    private val viewModel: LocalCricketPlayViewModel,
    private val gameHolder: CricketGameResponse,
    private val game: CricketGame
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A failing streak update is ignored and does not stop the save
            runCatching {
                if(game.users.any { it.id == viewModel.accountService.currentUser().id }) {
                    viewModel.dailyStreakService.computeStreakIncrement()
                }
            }

            viewModel.repository.cricketRealm.write<Any>(CricketQuery(gameHolder.cricketGame, kind = 1))
            // Lets LoadRematchGame find this game again under the same key.
            viewModel.savedStateHandle["LOCAL_CRICKET_GAME_ID"] = gameHolder.cricketGame.id

            viewModel.mutableUiState.value = Success(gameHolder.cricketGame)
        }catch (e: Exception) {
            viewModel.mutableUiState.value = Error(message = "Failed to update (save) game: ${e.message}")
        }
    }
}
