package app.x01state

import app.logging.logMessage
import app.view.ViewModelCollector
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel

suspend fun collectLastFiveGames(viewModel: LocalX01CreateViewModel) {
    // Exceptions from fetching or collecting are logged and swallowed; the caller never receives
    // them.
    try {
        viewModel.gameRepository.getLastFiveGames().collect(ViewModelCollector(6, viewModel))
    } catch (e: Exception) {
        logMessage("LocalX01CreateViewModel", "Error collecting last five games: ${e.message}")
    }
}
