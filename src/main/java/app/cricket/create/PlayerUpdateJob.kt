package app.cricket.create

import app.game2.SaveProfilePictureAction
import app.x01.ui.ResultUnwrapper
import com.brasator.data.model.Guest

suspend fun playerUpdateJob(viewModel: GameSetupViewModel) {

    // Any failure is swallowed; the player is then neither added nor announced, and no dismiss is
    // emitted.
    runCatching {

        val event = SaveProfilePictureAction(viewModel.uiState.name, viewModel.uiState.picture, 0)
        val result = viewModel.repository.generateCode.execute<Guest>(event)

        val player = ResultUnwrapper.unwrap(result)
        viewModel.players = viewModel.players + player
        viewModel.onEvent(PlayerAddedEvent(player))

        val channel = viewModel.eventChannel
        // Dismiss goes out only after the player was added and announced.
        channel.emit(DismissEvent)

    }
}
