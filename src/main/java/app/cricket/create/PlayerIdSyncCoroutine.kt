/*
 * Writes the ids of the four seats, in order, through GameSetupViewModel.savePlayerId, clearing
 * empty seats 1 to 3.
 */
package app.cricket.create

class PlayerIdSyncCoroutine(private val viewModel: GameSetupViewModel) {
    suspend fun sync() {
        // runCatching swallows any failure, so a throw stops the remaining seats from being
        // written.
        runCatching {
            viewModel.savePlayerId(viewModel.playerList.users[0].id, 0)
            viewModel.savePlayerId(viewModel.playerList.users.getOrNull(1)?.id, 1)
            viewModel.savePlayerId(viewModel.playerList.users.getOrNull(2)?.id, 2)
            viewModel.savePlayerId(viewModel.playerList.users.getOrNull(3)?.id, 3)
        }
    }
}
