package app.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Source form of ResetAndNavigateAction.kt (left out as its twin): the confirm of a dialog over the
 * game-over flags. It hides the dialog first, so the dialog closes on both outcomes; then a true
 * isValid() sets stateValue and runs onSuccess, else a coroutine runs the onFailure step and sets
 * navFlag only if the step returns true (CricketFlagCoroutine; stateValue stays). Nothing in the tree
 * constructs it.
 */
class ResetAndNavigateAction(
    val isValid: () -> Boolean,
    val onSuccess: () -> Boolean,
    val coroutineScope: CoroutineScope,
    val flagState: MutableState<Boolean>,
    val stateValue: MutableState<Boolean>,
    val onFailure: suspend () -> Boolean,
    val navFlag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        flagState.value = false
        if (isValid()) {
            stateValue.value = true
            onSuccess()
        } else {
            coroutineScope.launch(block = CricketFlagCoroutine(onFailure, navFlag))
        }
    }
}
