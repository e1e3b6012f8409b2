/*
 * Writes the UI state's name and picture to the realm and gets a Guest back, then appends it as a
 * player, raises PlayerAdded and sends DismissEvent. If any step throws, runCatching swallows the
 * error and the remaining steps are skipped.
 */
package app.cricket.create

import app.game2.SaveProfilePictureAction
import com.brasator.data.model.Guest
import mapper.toPlayer

suspend fun playerUpdateJob(viewModel: GameSetupViewModel) {

    runCatching {

        val event = SaveProfilePictureAction(viewModel.uiState.name, viewModel.uiState.picture, 0)
        val result = viewModel.repository.mainRealm.write(event) as Guest

        val player = result.toPlayer()
        viewModel.players = viewModel.players + player
        viewModel.onEvent(PlayerAdded(player))

        val channel = viewModel.eventChannel
        channel.send(DismissEvent)

    }
}
