package localgameover

import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the daily streak when the game just played counted for it: the signed-in user's streak,
 * when the last counted play is under two minutes old.
 */
class GameOverStreakTask(private val viewModel: LocalX01GameOverViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.dailyStreakService.wasPlayedRecently()) {
            viewModel.streakCelebrationState.value = viewModel.accountService.currentUser().dailyStreak
            viewModel.isStreakCelebrationVisible.value = true
        }
    }
}

/** Applies the saved mute setting before the winner is congratulated. */
class GameOverSoundTask(private val viewModel: LocalX01GameOverViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.soundService.isMuted.value = viewModel.userPreferencesRepository.isMutedMic()
    }
}

/** Marks the statistics as saved once the finished game is found among the stored games. */
class GameOverStatsTask(private val viewModel: LocalX01GameOverViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gameId = viewModel.savedStateHandle.get<String>("LOCAL_X01_GAME_ID") ?: return
        viewModel.isStatsSaved.value = viewModel.repository.findX01(gameId) != null
    }
}
