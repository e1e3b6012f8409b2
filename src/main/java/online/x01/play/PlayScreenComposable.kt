/*
 * Holds every argument the play screen needs and forwards all of them, in a fixed order, when
 * invoked from composition. Most per-player values arrive as GameFieldLambda instances that differ
 * only in kind. Button and score callbacks are PlayActionLambda or ScoreActionLambda instances
 * tied to the view model. The object itself does no work beyond that call.
 */
package online.x01.play

import androidx.compose.runtime.Composable
import app.account.Player
import app.confetti.ConfettiState
import app.darts.Turn2
import app.game.InputMethod
import app.navhost.NavHostState
import app.play.PlayScreen
import app.sync.SyncState

class PlayScreenComposable(
    val showBoard: Boolean,
    val players: List<Any?>,
    val isLeadingPlayer: GameFieldLambda,
    val legsWonInSet: GameFieldLambda,
    val setsWon: GameFieldLambda,
    val gameMode: Int,
    val isLegStarter: GameFieldLambda,
    val turnIndex: Int,
    val matchesCapacity: GameFieldLambda,
    val matchAverage: GameFieldLambda,
    val currentLegAverage: GameFieldLambda,
    val checkoutRate: GameFieldLambda,
    val seatAt: GameFieldLambda,
    val totalCheckoutAttempts: GameFieldLambda,
    val playerTurns: GameFieldLambda,
    val playerDartCount: GameFieldLambda,
    val uiState: InputMethod,
    val onInfo: (Any?) -> Any?,
    val content: (Any?, Any?, Any?) -> Any?,
    val local: Player,
    val batteryState: List<Any?>,
    val onSaveScore: ScoreActionLambda,
    val urgencyActive: Turn2,
    val onConfirmTurn: PlayActionLambda,
    val onThrowDart: ScoreActionLambda,
    val onExit: () -> Any?,
    val remainingScores: ConfettiState,
    val onConfettiFinished: PlayActionLambda,
    val hasTimer: Boolean,
    val navigator: NavHostState,
    val segmentAutoFocus: SyncState,
    val maxLegScore: GameFieldLambda,
    val remainingScoresHistory: GameFieldLambda,
    val playerTurnCount: GameFieldLambda,
) {
    var onDispose: (() -> Unit)? = null
    /**
     * Because invoke is composable, it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must follow PlayScreen's parameters.
        // Swapping two arguments of the same type, such as matchAverage and currentLegAverage,
        // would still compile but show the wrong statistics.
        PlayScreen(
            showBoard, players, isLeadingPlayer, legsWonInSet, setsWon,
            gameMode, isLegStarter, turnIndex, matchesCapacity, matchAverage,
            currentLegAverage, checkoutRate, seatAt, totalCheckoutAttempts, playerTurns,
            playerDartCount, uiState, onInfo, content, local,
            batteryState, onSaveScore, urgencyActive, onConfirmTurn, onThrowDart,
            onExit, remainingScores, onConfettiFinished, hasTimer, navigator,
            segmentAutoFocus, maxLegScore, remainingScoresHistory, playerTurnCount
        )
    }
}
