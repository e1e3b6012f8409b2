/*
 * Click handler that sends a ReadyEvent to the view model's matchmaker and then calls onContinue.
 */
package ui.onlineready

import app.online.ReadyEvent
import onlineready.ReadyState
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel

class ReadyClickAction(
    private val viewModel: OnlineReadyScreenViewModel,
    private val state: ReadyState,
    private val onContinue: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        // When state.game is null, the event id falls back to an empty string.
        viewModel.matchmaker.send(ReadyEvent(state.game?.id ?: ""))
        onContinue()
    }
}
