package app.darts.numpad

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Indexed action lambda for multi-arg calls.
 */
class IndexedActionLambda(
    val action: Function2<Any?, Any?, Any?>,
    valueState: MutableState<Any?>,
    val index: Int,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * The state is read on every call, so the action sees the value current at that moment rather
     * than at construction.
     */
    val stateHolder: State<Any?> = valueState

    @Suppress("NAME_SHADOWING")
    override fun invoke(): Any? {
        // Call the action with the state value and the index
        action.invoke(stateHolder.value, index)
        return Unit
    }
}
