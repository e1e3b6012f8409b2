/*
 * Re-invokes BandLegend with the modifier and nine counts captured at construction, ignoring i and
 * setting the low bit of changed, e.g. 0 becomes 1 and 6 becomes 7.
 */
package app.preview

import legend.BandLegend

class BandLegendCardWrapper(
    val modifier: b0.q_2, val count160: Int, val count140: Int, val count120: Int,
    val count100: Int, val count80: Int, val count60: Int, val count40: Int,
    val count20: Int, val count0: Int, val changed: Int
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        BandLegend(modifier, count160, count140, count120, count100, count80, count60, count40, count20, count0, composer,
            P.d_2.b0(changed or 1))
    }
}
