package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.cricket2.CricketNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Kind 0 of CricketRouteLambda, moved here: opens a game (a rematch) from the game-over screen. */
class CricketRematchRoute(
    val navController: NavController,
    val startAction: () -> Boolean,
    val coroutineScope: CoroutineScope,
    val dialogState: MutableState<Boolean>,
    val step: suspend () -> Boolean,
    val resultState: MutableState<Boolean>,
) : (String, Boolean) -> Unit {

    override fun invoke(id: String, booleanValue: Boolean) {
        CricketNavigation.navigateToGame(navController, id, booleanValue)
        // Navigation always runs first. After it, a true start action shows the dialog at
        // once. Otherwise a coroutine is launched in scope with the step and the result
        // state.
        if (startAction()) {
            dialogState.value = true
        } else {
            coroutineScope.launch(block = CricketFlagCoroutine(step, resultState))
        }
    }
}
