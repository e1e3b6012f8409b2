/*
 * Copies the stored message from user preferences into the view model's observable message value.
 */
package app.gameover

import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel

class LoadGameMessageJob(private val viewModel: LocalX01GameOverViewModel) {

    suspend operator fun invoke() {
        viewModel.message.value = viewModel.userPreferencesRepository.loadMessage()
    }
}
