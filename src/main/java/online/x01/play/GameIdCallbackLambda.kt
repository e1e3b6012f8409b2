/*
 * Sends the current game's id to the matchmaker and then runs onDone, in that order.
 */
package online.x01.play

import app.matchmaker.GameIdEvent
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel

class GameIdCallbackLambda(
    val viewModel: OnlineX01PlayScreenViewModel,
    val onDone: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Every kind does the same thing. With no game loaded, an empty id is sent.
                viewModel.matchmaker.send(GameIdEvent(viewModel.gameState.game?.id ?: ""))
                onDone()
            }
            else -> {
                viewModel.matchmaker.send(GameIdEvent(viewModel.gameState.game?.id ?: ""))
                onDone()
            }
        }
    }
}
