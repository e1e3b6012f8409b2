package app.cricket.create

import app.account.GuestUser
import org.mongodb.kbson.BsonObjectId

/**
 * Stores the form's name and picture on the guest the form was opened on, puts the changed guest
 * where the old one stood (among the players or the available guests) and closes the form.
 */
suspend fun guestEditJob(viewModel: GameSetupViewModel) {

    runCatching {
        val guest = viewModel.editedGuest ?: return
        val name = viewModel.uiState.name
        val picture = viewModel.uiState.picture
        val stored = viewModel.repository.findGuest(BsonObjectId(guest.id))
        if (stored != null) {
            viewModel.repository.mainRealm.write {
                findLatest(stored)?.let {
                    it.username = name
                    it.picture = picture
                }
            }
        }

        val player = GuestUser(guest.id, name, picture)
        viewModel.players = viewModel.players.map { if (it.id == guest.id) player else it }
        val index = viewModel.playerList.users.indexOfFirst { it.id == guest.id }
        if (index != -1) {
            viewModel.onEvent(PlayerEdited(index, player))
        }

        viewModel.eventChannel.send(DismissEvent)
    }
}
