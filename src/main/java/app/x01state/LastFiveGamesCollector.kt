/*
 * Feeds each emitted list of recent games through the stats use case into the view model's
 * uiState, until the flow completes or throws.
 */
package app.x01state

import android.util.Log
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

suspend fun collectLastFiveGames(viewModel: LocalX01CreateViewModel) {
    try {
        viewModel.collectLastFiveGamesUseCase().collect { games ->
            viewModel.uiState.value = viewModel.calculateX01StatsUseCase(games, viewModel.user.id)
        }
    } catch (e: Exception) {
        // Failures are only logged, so uiState keeps its last value.
        Log.d("LocalX01CreateViewModel", "Error collecting last five games: ${e.message}")
    }
}
