package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.di.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.cricket.gameover.GameOverError
import app.cricket.gameover.GameOverIdle
import app.cricket.gameover.GameOverLoading
import app.cricket.gameover.GameOverSuccess
import app.cricket2.CricketGameOverScreen
import app.cricket2.ErrorMessage
import com.brasator.presentation.local.cricket.gameover.LocalCricketGameOverViewModel

/**
 * Kind 2 of ScreenContent, moved here: the local cricket game-over destination. onClick leaves for
 * a new game and onRematch opens a rematch of the shown game.
 */
class GameOverContent(
    val onClick: () -> Unit,
    val onRematch: (String, Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val model = hiltViewModel<LocalCricketGameOverViewModel>()
        val state = model.uiState.collectAsState()

        // Remembered back action, rebuilt when the callback changes
        val onBack = onClick
        val backAction = remember(onBack) { { onBack() } }
        BackHandler(false, backAction)

        // Idle and Loading share the progress box, and any unlisted state renders nothing.
        when (val value = state.value) {
            GameOverIdle, GameOverLoading -> {
                // Full-size box holding a progress indicator
                Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator()
                }
            }
            is GameOverError -> {
                ErrorMessage()
            }
            is GameOverSuccess -> {
                val success = value
                // The four success components are passed in order.
                CricketGameOverScreen(
                    {
                        // Rematch: the view model's saved state takes the game id and the rematch
                        // flag, then the play route opens with the same id.
                        val savedStateHandle = model.savedStateHandle
                        savedStateHandle["LOCAL_CRICKET_GAME_ID"] = success.game.id
                        savedStateHandle["LOCAL_CRICKET_GAME_IS_REMATCH"] = true
                        onRematch(success.game.id, true)
                    },
                    onBack,
                    success.component1(),
                    success.component2(),
                    success.component3(),
                    success.component4(),
                )
            }
            else -> {
                // Any other state draws nothing here.
            }
        }
    }
}
