/*
 * Builds a CricketGame from the view model's player list and the reducer's configState, writes it
 * to the cricket store and publishes the result. The UI state goes to Loading first. It changes to
 * Success with the stored id only after the write returns.
 */
package app.cricket.create

import app.account.BoardConfig
import app.cricket.CricketGame
import app.game2.CricketQuery
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel

class CricketGameCreator(private val viewModel: LocalCricketCreateViewModel) {
    suspend fun create() {
        viewModel.mutableUiState.value = Loading
        val users = viewModel.turnHandler.let { handler ->
            if (handler.isRandomStartingOrder) {
                // Player order is shuffled only when isRandomStartingOrder is true. Otherwise the list
                // order is kept.
                handler.playerList.users.toMutableList().apply { shuffle() }
            } else {
                handler.playerList.users
            }
        }
        val limit = viewModel.reducer.configState.value.let {
            // A single player always gets the score limit, even when the limit toggle is off. With
            // more players, the limit applies only when it is enabled.
            if (it.isWinningLimitEnabled || users.size == 1) {
                it.scoreLimit
            } else {
                null
            }
        }
        val newGame = CricketGame(
            id = "",
            users = users,
            nLegs = viewModel.reducer.configState.value.nLegs,
            nSets = viewModel.reducer.configState.value.nSets,
            scoreModeLeg = BoardConfig.valueOf(viewModel.reducer.configState.value.legMode),
            scoreModeSet = BoardConfig.valueOf(viewModel.reducer.configState.value.setMode),
            scoreLimit = limit,
            isConcluded = false,
        )
        // The write's result is cast to String, so any other type throws ClassCastException and
        // Success is never set.
        val newGameId = viewModel.repository.cricketRealm.write<Any>(
            CricketQuery(key = newGame, kind = 0)
        ) as String
        viewModel.savedStateHandle["LOCAL_CRICKET_GAME_ID"] = newGameId

        val uiState = Success(newGameId)
        viewModel.mutableUiState.value = uiState
    }
}
