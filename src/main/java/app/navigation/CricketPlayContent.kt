/*
 * Draws the local cricket play destination from the view model's UI state. The initial state shows
 * a spinner, Error shows a message, and a loaded game shows the board. Back handling is registered
 * through handler, and an exit sends ClickFinish before data runs. When the loaded game concludes,
 * target receives its id. Taps, undo and next become ClickNumber, ClickUndo and ClickNext events.
 * A bot in the current seat is driven through BotTurn with those same events.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.account.GameResponse
import app.cricket.CricketBot
import app.cricket2.BotTurn
import app.cricket2.CricketPlayScreen
import app.cricket2.ErrorMessage
import app.cricket2.GameExitHandler
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import cricket.game.ClickNumber
import cricket.game.Error
import cricket.game.InitialUiState
import cricket.game.Success
import cricketplay.ClickFinish
import cricketplay.ClickNext
import cricketplay.ClickUndo
import display.KeepScreenOn
import screen.LockScreenOrientation

/**
 * Kind 2 of NavGraphContentLambda, moved here: the local cricket play destination. It reads the
 * register-back callback, the back action and the game-over navigation.
 */
class CricketPlayContent(
    val handler: (() -> Unit) -> Unit,
    val data: () -> Unit,
    val target: (String) -> Unit,
) {

    @Composable
    operator fun invoke(receiver: AnimatedContentScope, argument: NavBackStackEntry) {
        // The view model is resolved per destination, and its uiState is the only source of what
        // is drawn below.
        val viewModel = hiltViewModel<LocalCricketPlayViewModel>()
        LockScreenOrientation(1)
        val onBack = data
        // ClickFinish is sent before onBack, so the view model gets the finish event before the
        // destination is left.
        GameExitHandler(handler) {
            viewModel.onEvent(ClickFinish)
            onBack()
        }
        // collectAsState recomposes this function on each new state the view model emits.
        val uiState = viewModel.uiState.collectAsState()
        KeepScreenOn()
        val value = uiState.value
        // The initial state shows the spinner and Error shows a message. Any other state draws
        // nothing.
        if (value == InitialUiState) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (value is Success) {
            val success = uiState.value as Success
            val game = success.game
            val onResult = target
            // The effect restarts only when isConcluded changes. It keeps the success captured by
            // the composition that launched it.
            LaunchedEffect(game.isConcluded) {
                if (success.game.isConcluded) onResult(success.game.id)
            }
            val players = game.users
            val legs = game.cricketLegs
            // The current leg is always the last one, so a Success game must hold at least one
            // leg. The current player is the user at that leg's lastPlayerIndex().
            val currentLeg = legs.last()
            val currentPlayer = players[currentLeg.lastPlayerIndex()]
            // A bot turn is composed alongside the board, not instead of it. Its first argument
            // pairs the leg index with the turn index: for example, the second leg's third turn
            // gives Pair(1, 2).
            if (currentPlayer is CricketBot) {
                BotTurn(
                    Pair(legs.lastIndex, currentLeg.turnHistory.lastIndex),
                    currentLeg.lastPlayerIndex(),
                    currentPlayer,
                    success.game,
                    { viewModel.onEvent(ClickNumber(it)) },
                    { viewModel.onEvent(ClickNext) }
                )
            }
            // A full-mark last turn ends the turn unless the game is already over.
            val canEndTurn = if (game.isConcluded) {
                false
            } else {
                // Nine events end the turn even while the game state is CONTINUE_TURN. For
                // example, a turn holding 9 events gives true whatever getGameState returns.
                currentLeg.turnHistory.last().eventCount() == 9 || game.getGameState(game) != GameResponse.CONTINUE_TURN
            }
            val size = players.size
            // Scores line up with players by index: with 3 players, scores[0..2] holds
            // pointsForPlayer(0..2).
            val scores = ArrayList<Int>(size)
            for (index in 0 until size) {
                scores.add(currentLeg.pointsForPlayer(index))
            }
            // A segment counts as closed only by the first player's scores, and a segment missing
            // from that map reads as open. legs.size is shown against nLegs as the leg in play out
            // of the total.
            CricketPlayScreen(
                game.users,
                canEndTurn,
                legs.size,
                game.nLegs,
                { viewModel.onEvent(ClickUndo) },
                { viewModel.onEvent(ClickNext) },
                { segment -> currentLeg.playerScores.first()[segment]?.isClosed == true },
                { index -> game.getSeatAt(index) },
                game.scoreLimit,
                currentPlayer,
                currentLeg.lastPlayerIndex(),
                currentLeg.playerScores,
                { segment -> viewModel.onEvent(ClickNumber(segment)) },
                scores,
                game.currentTurnEventCount(),
                game.currentTurnPoints()
            )
        } else if (value is Error) {
            // An error draws only the message; no retry or navigation starts here.
            ErrorMessage()
        }
    }
}
