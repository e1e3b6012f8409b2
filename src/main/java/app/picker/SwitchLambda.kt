/*
 * A one-argument lambda whose kind selects its behaviour. Kind 0 reads a from a c_2 and returns
 * Unit. Any other kind returns an integer as a decimal string.
 */
package app.picker

import h0.c_2
import kotlin.jvm.internal.Lambda

class SwitchLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { (p1 as c_2).a; return Unit }
            else -> return (p1 as Number).toInt().toString()
        }
    }

    companion object {
        val unitLambda   = SwitchLambda(1, 0)
        val stringLambda = SwitchLambda(1, 1)
    }
}
