/*
 * Runs one of three view-model actions chosen by kind: confirm a per-dart turn, stop the keypad
 * playing, or start a sync body.
 */
package online.x01.play

import app.game.LaunchedStateBody
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import online.x01.events.ConfirmPerDartTurn

class PlayActionLambda(
    val viewModel: OnlineX01PlayScreenViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onEvent(ConfirmPerDartTurn)
            // Replaces the keypad state with a copy so that observers see a new value. Only
            // isPlaying changes.
            1 -> viewModel.keypadState.value = viewModel.keypadState.value.copy(
                party = viewModel.keypadState.value.party,
                isPlaying = false
            )
            else -> {
                val sync = viewModel.preferenceSync
                // Launch does not wait, so invoke returns before the body runs. Clearing the view
                // model cancels it.
                viewModel.viewModelScope.launch(
                    block = LaunchedStateBody(sync, null)
                )
            }
        }
    }
}
