/*
 * Saves the flag to saved state first, then to user preferences, and failures are ignored.
 */
package app.cricket.create

suspend fun setRandomStartingOrder(viewModel: GameSetupViewModel, value: Boolean) {

    runCatching {
        viewModel.savedStateHandle["RANDOM_PLAYER_STARTING_ORDER"] = value

        viewModel.userPreferencesRepository.setRandomPlayerStartingOrder(value)
    }
}
