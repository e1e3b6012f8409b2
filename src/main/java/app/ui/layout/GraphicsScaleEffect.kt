/*
 * Suspend block that waits for a count taken from the float in input, then resets two states.
 * invoke copies itself through a and steps o. On the first step it converts the input's value with
 * ConstraintLayoutKt.sampleCount2; for example, 1.5 gives 18. It passes that result as a Long to
 * G_2.l and returns the suspended marker if that call suspends. Once the call completes, it sets
 * state to V0.e_2(0f) and state2 to false.
 */
package app.ui.layout

import P.W0_2
import P.Z_2
import ia.E_2
import ia.G_2

class GraphicsScaleEffect(
    val input: W0_2,
    val state: Z_2,
    val state2: Z_2,
    continuation: G8.d_2?,
) : I8.j_2(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun a(completion: G8.d_2?, value: Any?): G8.d_2 {
        val state = this.state
        val state2 = this.state2
        return GraphicsScaleEffect(input, state, state2, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as E_2
        return (a(p2 as G8.d_2, scope) as GraphicsScaleEffect).o(Unit)
    }

    override fun o(result: Any?): Any? {
        val suspended = H8.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                C8.a_2.e(result)
                val delayMillis = ConstraintLayoutKt.sampleCount2((input.value as V0.e_2).s).toLong()
                label = 1
                if (G_2.l(delayMillis, this) === suspended) {
                    return suspended
                }
            }

            1 -> C8.a_2.e(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        state.value = V0.e_2(0f)
        state2.value = false
        return Unit
    }
}
