package app.lambdas

import app.confetti.ConfettiState
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel

/**
 * Screen actions of the local x01 play screen; [mode] selects which one runs.
 */
class PlayScreenActions(
    private val model: LocalX01PlayScreenViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 starts the current player's turn and throws if no game is loaded, mode 1 hides
        // the confetti, and any other value closes the screen.
        when (mode) {
            0 -> {
                val playerIndex = model.uiState.value.game!!.currentPlayerIndex()
                model.startTurn(
                    playerIndex,
                    model.uiState.value.game!!.currentTurnNumber(),
                )
            }

            1 -> {
                // hide the confetti but keep the party that was shown
                model.confettiState.value = ConfettiState(model.confettiState.value.party, false)
            }

            else -> {
                model.navigation.close()
            }
        }
    }
}
