package onlinegameover

import androidx.compose.runtime.snapshotFlow
import app.game2.InitialObject
import app.game2.UpdatedObject
import app.gameover2.GameState
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel
import darts.model.X01Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Loads the finished online game (source form of app/gameover2/LoadLastGameJob.kt, which is left
 * out): it waits until the synced game is stored as concluded, then loads it with its players'
 * pictures and the last stored game, and congratulates the winner.
 */
class OnlineGameOverLoadTask(private val viewModel: OnlineGameOverViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws IllegalStateException when the saved game id is missing.
        val lastGameId = checkNotNull(viewModel.savedStateHandle.get<String>("LOCAL_X01_GAME_ID"))
        viewModel.repository.observeX01(lastGameId)
            .mapNotNull { (it as? InitialObject)?.obj ?: (it as? UpdatedObject)?.obj }
            .first { (it as X01Game).isConcluded }
        val lastGame = viewModel.repository.loadX01Session(lastGameId, true)
        val previous = viewModel.repository.latestX01()
        viewModel.gameState.value = GameState(lastGame, previous, false)
        // The player of the last turn closed the last leg and so won the match.
        lastGame?.let { viewModel.soundService.announceWinner(it.getTurn()) }
    }
}

/**
 * Shows the daily streak once the game is loaded, when the game counted for it; a streak not yet
 * counted for a signed-in player of the game is counted here.
 */
class OnlineGameOverStreakTask(private val viewModel: OnlineGameOverViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { viewModel.gameState.value.isLoading }.first { !it }
        val user = viewModel.accountService.currentUser()
        val game = viewModel.gameState.value.x01Game ?: return
        if (user.isAnon || game.users.none { it.id == user.id }) return
        if (!viewModel.dailyStreakService.wasPlayedRecently()) viewModel.dailyStreakService.computeStreakIncrement()
        if (viewModel.dailyStreakService.wasPlayedRecently()) {
            viewModel.streakCelebrationState.value = viewModel.accountService.currentUser().dailyStreak
            viewModel.isStreakCelebrationVisible.value = true
        }
    }
}
