package app.gameover

import app.game2.ClearFlagJLambda
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import kotlinx.coroutines.withContext

class ResetLoadingJob(private val viewModel: LocalX01GameOverViewModel) {

    suspend operator fun invoke() {
        // The flag is set false before the work on the settings dispatcher starts.
        viewModel.flag.setValue(false)
        withContext(viewModel.settingsRepository.dispatcher, ClearFlagJLambda(2, null))
    }
}
