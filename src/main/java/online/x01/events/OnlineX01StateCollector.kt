package online.x01.events

import app.account.GameResponse
import app.game.GameState
import app.game2.DefaultPreferencesHolder
import app.game2.GameListItem
import app.game2.GameListUnknown
import app.game2.InitialObject
import app.game2.UpdatedObject
import app.ui.screens.ScreenHost
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import darts.model.EndOfTurnScoreResponse
import darts.model.X01Game

/**
 * Maps each update of the game onto the view model's game state and, for updates, works out which
 * end-of-turn response the received game implies. (Source form of OnlineX01StateCollector.java,
 * which is left out.)
 */
class OnlineX01StateCollector(private val viewModel: OnlineX01PlayScreenViewModel) : suspend (GameListItem) -> Unit {
    override suspend fun invoke(item: GameListItem) {
        when (item) {
            is DefaultPreferencesHolder -> viewModel.setGameState(GameState(null, true))
            is InitialObject -> viewModel.setGameState(GameState(item.obj as X01Game, false))
            is UpdatedObject -> {
                val game = item.obj as X01Game
                viewModel.setGameState(GameState(game, false))
                ScreenHost.logMessage("OnlineX01PlayVM", "received updated X01Game object")
                val response = responseOf(game) ?: return
                // The user's own visits were handled when entered; only the other player's are.
                val playerIndex = game.users.indexOfFirst { it.id == viewModel.accountService.currentUser().id }
                if (playerIndex == -1 || response.registeredTurn.kind != playerIndex) {
                    viewModel.handleMoveResult(response)
                }
            }
            // An unknown item leaves the state without a game.
            is GameListUnknown -> viewModel.setGameState(GameState(null, false))
        }
    }

    private fun responseOf(game: X01Game): EndOfTurnScoreResponse? {
        // A won match always reports GAME_OVER with the last registered turn.
        if (game.isMatchWon()) {
            return EndOfTurnScoreResponse(game.legs.last().turns.last(), GameResponse.GAME_OVER)
        }
        // A game with exactly one leg that holds exactly one turn gives no response at all.
        if (game.legs.size == 1 && game.legs.first().turns.size == 1) return null
        val turns = game.legs.last().turns
        // Within a leg the visit before the open one ended the turn; in a new leg's first turn the
        // previous leg was won, and its winner's legs in the set tell NEXT_SET from NEXT_LEG.
        if (turns.lastIndex > 0) {
            return EndOfTurnScoreResponse(turns[turns.lastIndex - 1], GameResponse.END_OF_TURN)
        }
        val leg = game.legs[game.legs.lastIndex - 1]
        val turn = leg.turns.last()
        val legsWonInSet = game.legsWonInSet(turn.kind, leg.iSet)
        return EndOfTurnScoreResponse(turn, if (legsWonInSet == game.legsToWin) GameResponse.NEXT_SET else GameResponse.NEXT_LEG)
    }
}
