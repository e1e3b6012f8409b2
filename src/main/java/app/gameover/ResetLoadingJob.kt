/*
 * Clears the flag in two steps. The in-memory value drops to false at once, then the persisted
 * copy is cleared on the IO dispatcher, and the caller suspends until that finishes.
 */
package app.gameover

import kotlinx.coroutines.Dispatchers
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import kotlinx.coroutines.withContext

class ResetLoadingJob(private val viewModel: LocalX01GameOverViewModel) {

    suspend operator fun invoke() {
        viewModel.flag.value = false
        withContext(Dispatchers.IO) { viewModel.userPreferencesRepository.clearFlag() }
    }
}
