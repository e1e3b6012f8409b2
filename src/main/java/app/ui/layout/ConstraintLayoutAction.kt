/*
 * Runs a restartable suspend block over a pointer scope. invoke builds a fresh copy through a,
 * which records that scope, and then steps the label-driven o. On its first step it refreshes the
 * shared ConstraintLayoutKt.sampleCount from the holder's current float. It then builds a press
 * handler and a tap handler from the captured states and passes both to r1_2.d, which may suspend.
 * A later resume only finishes the block under label 1.
 */
package app.ui.layout

import P.W0_2
import P.Z_2
import ia.E_2
import t.r1_2

class ConstraintLayoutAction(
    val holder: W0_2,
    val spacing: Float,
    val scaleState: Z_2,
    val visibleState: Z_2,
    val stateFlag: Z_2,
    val onClick: Function0<Unit>,
    val coroutineLauncher: q0.a_2,
    scopeRef: na.e_2,
    continuation: G8.d_2?,
) : I8.j_2(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0
    var scope: Any? = null
    /**
     * Stored as ia.E_2 but cast back to na.e_2 each time it is passed on.
     */
    val scopeRef: E_2 = scopeRef

    override fun a(completion: G8.d_2?, value: Any?): G8.d_2 {
        val click = onClick
        val launcherScope = scopeRef as na.e_2
        val action = ConstraintLayoutAction(
            holder, spacing, scaleState, visibleState,
            stateFlag, click, coroutineLauncher, launcherScope, completion,
        )
        action.scope = value
        return action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pointerScope = p1 as u0.E_2
        return (a(p2 as G8.d_2, pointerScope) as ConstraintLayoutAction).o(Unit)
    }

    override fun o(result: Any?): Any? {
        val suspended = H8.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                C8.a_2.e(result)
                val pointerScope = scope as u0.E_2
                ConstraintLayoutKt.sampleCount = ConstraintLayoutKt.sampleCount2((holder.value as V0.e_2).s)
                val onPress = PressGestureAction(spacing, scaleState, visibleState, stateFlag, null)
                val launcherScope = scopeRef as na.e_2
                val onTap = K.o_2(
                    onClick, coroutineLauncher, launcherScope, scaleState,
                    stateFlag, holder, visibleState, 1,
                )
                // Set before the call, so a resume after suspension lands in branch 1 instead of
                // repeating the setup.
                label = 1
                if (r1_2.d(pointerScope, null, onPress, onTap, this, 3) === suspended) {
                    return suspended
                }
            }

            1 -> C8.a_2.e(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
