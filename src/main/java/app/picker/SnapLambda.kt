/*
 * Turns a number into a snap target chosen by kind. Kind 0 rounds to a multiple of step, and any
 * other kind wraps a range from 0 to a_2.o0(step) in h.
 */
package app.picker

import D8.s_2
import Q8.a_2
import V0.h
import y5.f_2
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class SnapLambda(val kind: Int, val step: Float) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val offsetPercent = (p1 as Number).toFloat()
                // 130 with step 60 leaves 10, so 0 wins and gives 120. 50 leaves 50, so step wins
                // and gives 60.
                val nearestStep = s_2.z0(arrayOf(-step, 0f, step)).minByOrNull {
                    abs(it - offsetPercent % step)
                }!!
                val steps = (offsetPercent / step).toInt()
                return nearestStep + step * steps
            }
            else -> {
                val intProgress = a_2.o0(step)
                val intRange = f_2.d(0, intProgress)
                return h(intRange)
            }
        }
    }
}
