/*
 * Deletes a cricket game's stored record, then clears the saved game id, as a suspend function
 * taking a coroutine scope.
 */
package cricket.game

import app.cricket.CricketGame
import app.game2.DeleteGameAction
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import kotlinx.coroutines.CoroutineScope

class ClearGameId(
    private val viewModel: LocalCricketPlayViewModel,
    private val game: CricketGame
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are ignored
        runCatching {
            viewModel.repository.cricketRealm.write<Any?>(DeleteGameAction(game.id, 0))
            // Reached only if the delete call did not throw.
            viewModel.savedStateHandle["LOCAL_CRICKET_GAME_ID"] = null
        }
    }
}
