/*
 * Restores saved cricket players and the random-starting-order flag into the view model, loading
 * guests first, then resolving up to four stored player ids in slot order. Any exception ends
 * loading silently, and the players resolved so far are kept.
 */
package app.cricket.create

import app.account.Player
import app.x01state.PlayerSelectionState

suspend fun loadPlayersRandomOrder(viewModel: GameSetupViewModel) {
    val list = mutableListOf<Player>()

    val preferences = viewModel.userPreferencesRepository
    try {
        // stops at the first stored player id that cannot be resolved
        run loading@{
            val players = viewModel.repository.listGuests().filterNotNull()
            viewModel.players = players
            val playerId1 = preferences.getCricketIdPlayer1() as String?
            val player1 = viewModel.resolvePlayer(playerId1) ?: return@loading

            list.add(player1)

            val playerId2 = preferences.getCricketIdPlayer2() as String?
            val player2 = viewModel.resolvePlayer(playerId2) ?: return@loading
            list.add(player2)

            val playerId3 = preferences.getCricketIdPlayer3() as String?
            val player3 = viewModel.resolvePlayer(playerId3) ?: return@loading
            list.add(player3)

            val playerId4 = preferences.getCricketIdPlayer4() as String?
            val player4 = viewModel.resolvePlayer(playerId4)
            if (player4 != null)
                list.add(player4)
        }

    } catch (e: Exception) {
        /** no op **/
    }
    // Example: slots 1 and 2 resolve and slot 3 does not, giving two players; if none resolves,
    // playerList keeps its previous value.
    if (list.isNotEmpty()) {
        viewModel.playerList = PlayerSelectionState.create(list)
    }
    // Runs even when player loading failed, and the flag is mirrored into savedStateHandle.
    runCatching {
        val isRandomStartingOrder = preferences.isRandomPlayerStartingOrder()

        viewModel.isRandomStartingOrder = isRandomStartingOrder
        viewModel.savedStateHandle["RANDOM_PLAYER_STARTING_ORDER"] = viewModel.isRandomStartingOrder
    }
}
