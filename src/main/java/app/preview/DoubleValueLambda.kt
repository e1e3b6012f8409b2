/*
 * Re-invokes DoubleValue with the captured label and value, setting the low bit of changed.
 */
package app.preview

import components.DoubleValue

class DoubleValueLambda(val label: Double, val value: Double, val changed: Int) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        DoubleValue(label, value, composer, P.d_2.b0(changed or 1))
    }
}
