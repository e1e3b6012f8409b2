package app.cricket2

import app.cricket.create.Success
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel

/**
 * Makes the create screen ready for a new game: run once the last players are loaded, and again
 * after a created game was opened, so the next tap creates a new one.
 */
class CricketCreateClickHandler(private val viewModel: LocalCricketCreateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableUiState.value = Success(null)
    }
}
