/*
 * Concludes the game on the view model, then writes the current game with kind 17 to
 * `resolveX01Game`.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import online.x01.play.GameFieldLambda

class SubmitScoreRetry(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        model.concludeGame()

        // The write comes after `concludeGame`. `game!!` throws a `NullPointerException` when no
        // game is set.
        model.repository.resolveX01Game.write(
            GameFieldLambda(
                game = model.gameState.game!!, kind = 17
            ),
        )
    }

}
