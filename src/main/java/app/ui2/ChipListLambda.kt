package app.ui2

import K.A3_2
import K.U3_2
import K.V3_2
import P.q_2
import kotlin.jvm.internal.Lambda

//region ChipListLambda
/**
* A composable content lambda that renders a title followed by the streak sections
* for [count], [selectedIndex] and [total].
*
* The label section is only shown when [isEnabled] is false, and the note section
* only when [count] is positive.
*/
class ChipListLambda(
    @JvmField val count: Int,
    @JvmField val selectedIndex: Int,
    @JvmField val total: Int,
    /**
     * When false, the label section is shown.
     */
    @JvmField val isEnabled: Boolean,
    /**
     * Forwarded to the label section.
     */
    @JvmField val isChecked: Boolean
) : Lambda<Unit>(2), Function2<q_2, Int, Unit> {
    override fun invoke(
        composer: q_2,
        changedFlags: Int
    ) {
        if ((changedFlags and 0xb) == 2 && composer.z()) {
            composer.O()
        } else {
            val modifier = b0.n_2.s
            // The spacers total 84 when both optional parts are hidden and 112 when both show (8 +
            // 12 + 4 + 4 + 12 + 20 + 20 + 32).
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8f))
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val title = a.a_2.d0(2131820709, composer)
            val titleStyle = (composer.m(V3_2.a) as U3_2).g
            A3_2.b(title, fillMaxWidth, 0L, 0L, null, null, null, 0L, null, U0.i_2(3), 0L, 0,
                false, 0, 0, null, titleStyle, composer, 48, 0, 65020)
            val space = 12f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, space))
            // A U / r(false) group surrounds each optional section, and both calls stay outside
            // its if.
            composer.U(-380741092)
            val enabled = this.isEnabled
            val selectedIndex = this.selectedIndex
            val count = this.count
            // With isEnabled false, the label adds two 4-unit spacers. The label receives count
            // before selectedIndex.
            if (!enabled) {
                val smallSpace = 4f
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, smallSpace))
                StreakDialogs.showStreakLabel(isChecked, count, selectedIndex, composer, 0)
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, smallSpace))
            }
            composer.r(false)
            StreakDialogs.showStreakCount(count, 0, composer, null)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, space))
            composer.U(-380726323)
            // A count of zero or below hides the note and its 20-unit spacer.
            if (count > 0) {
                StreakDialogs.showStreakNote(0, composer)
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 20f))
            }
            composer.r(false)
            StreakDialogs.showRemainingAttempts(count, total, composer, 0)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 20f))
            StreakDialogs.showSecondaryCount(selectedIndex, 0, composer, null)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 32f))
        }
    }
//endregion
}
