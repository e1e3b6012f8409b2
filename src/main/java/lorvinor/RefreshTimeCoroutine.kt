package lorvinor

import com.brasator.R
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import homestate.HomeUiState
import app.text.StringResource

/**
 * Stamps the last-online time in a realm write and updates the UI state from the outcome.
 */
suspend fun LorviNorScreenViewModel.refreshTime() {
    val currentTimeMillis = System.currentTimeMillis()
    // The write's result is cast to Boolean, and a non-Boolean result throws.
    val result = repository.resolveX01Game.write {
        repository.updateLastOnline(this, currentTimeMillis)
    } as Boolean

    // Success keeps the game and error but clears loading; failure replaces the whole state,
    // dropping the game.
    if (result) {
        uiState.value = uiState.value.run {
            HomeUiState(game, isLoading = false, error = error)
        }
    } else {
        uiState.value = HomeUiState(error = StringResource(R.string.could_not_sign_in))
    }
}
