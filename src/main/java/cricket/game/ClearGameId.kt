package cricket.game

import app.cricket.CricketGame
import app.game2.DeleteGameAction
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel

class ClearGameId(
    private val viewModel: LocalCricketPlayViewModel,
    private val game: CricketGame
) {
    /**
     * Deletes the stored game, then clears the id. If the delete throws, the id stays set.
     */
    suspend operator fun invoke() {
        // Failures are ignored
        runCatching {
            viewModel.repository.cricketRealm.execute(DeleteGameAction(game.gameId, 0))
            viewModel.savedStateHandle["LOCAL_CRICKET_GAME_ID"] = null
        }
    }
}
