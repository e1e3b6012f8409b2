/*
 * Re-invokes DoubleRange with the captured modifier, start and end, ignoring i and passing changed
 * with its low bit set.
 */
package app.preview

import components.DoubleRange

class DoubleRangeLambda(
    val modifier: b0.q_2, val start: Double, val end: Double, val changed: Int
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        DoubleRange(modifier, start, end, composer, P.d_2.b0(changed or 1))
    }
}
