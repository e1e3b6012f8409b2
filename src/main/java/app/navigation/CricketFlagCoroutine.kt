package app.navigation

import app.state.FlagStates
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CricketFlagCoroutine(val step: M.r_2, val flagState: P.Z_2) : suspend (ia.E_2) -> Unit {

    override suspend fun invoke(scope: ia.E_2) {
        // the step is a suspending function object that takes this coroutine's continuation
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> step.invoke(continuation) }
        // Only a true result sets the ready flag. A false result leaves it as it was, and a
        // non-Boolean result fails the cast.
        if (result as Boolean) {
            FlagStates.setResultReady(flagState, true)
        }
    }
}
