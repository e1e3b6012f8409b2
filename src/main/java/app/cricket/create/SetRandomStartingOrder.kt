package app.cricket.create

import app.game2.SetBooleanLambdaM
import app.streaks.ui.runInScope

suspend fun setRandomStartingOrder(viewModel: GameSetupViewModel, value: Boolean) {

    runCatching {
        // Saved state is set first, so a data store failure leaves it already changed.
        viewModel.savedStateHandle.set(
            value, "RANDOM_PLAYER_STARTING_ORDER"
        )

        val dataStore = viewModel.userPreferencesRepository.getDataStore()
        dataStore.runInScope(SetBooleanLambdaM(value, null))
    }
}
