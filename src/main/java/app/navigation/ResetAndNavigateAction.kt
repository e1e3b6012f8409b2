/*
 * First sets the dialog flag to not visible, then branches on isValid. If it returns true,
 * stateValue is set and onSuccess runs at once. If it returns false, a StatusFlagCoroutine is
 * handed to ia.G_2.z with coroutineScope, so navFlag is marked ready only if onFailure later
 * yields true.
 */
package app.navigation

import app.actions.DeferredAction
import app.state.FlagStates

class ResetAndNavigateAction(
    val isValid: DeferredAction,
    val onSuccess: DeferredAction,
    val coroutineScope: na.e_2,
    val flagState: P.Z_2,
    val stateValue: P.Z_2,
    val onFailure: M.r_2,
    val navFlag: P.Z_2,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        FlagStates.setDialogVisible(flagState, false)
        if (isValid.invoke() as Boolean) {
            stateValue.setValue(true)
            onSuccess.invoke()
        } else {
            val navFlag = this.navFlag
            val onFailure = this.onFailure
            val coroutine = StatusFlagCoroutine(onFailure, navFlag)
            ia.G_2.z(coroutineScope, null, null, coroutine, 3)
        }
        return Unit
    }
}
