/*
 * Reads the persisted flag from user preferences and publishes it in the view model's flag value.
 */
package app.gameover

import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel

class LoadGameStateJob(private val viewModel: LocalX01GameOverViewModel) {

    suspend operator fun invoke() {
        viewModel.flag.value = viewModel.userPreferencesRepository.loadFlag()
    }
}
