package app.cricket.gameover

import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the finished game by id and fills the game-over state with its winner and each player's
 * legs won and marks per round. A missing game or any failure ends as GameOverError.
 */
class LoadGameOverAction(
    private val viewModel: LocalCricketGameOverViewModel,
    private val gameId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.value = GameOverLoading
        viewModel.mutableUiState.value = try {
            val game = checkNotNull(viewModel.repository.getCricket(gameId))
            GameOverSuccess(
                game = game,
                winner = game.getCurrentPlayer(),
                legsWon = game.users.indices.map { game.getSeatAt(it) },
                marksPerRound = game.users.indices.map { game.marksPerRound(it) },
            )
        } catch (e: Exception) {
            GameOverError(e.message ?: "Rare Error")
        }
    }
}
