package app.ui2

import P.q_2
import kotlin.jvm.internal.Lambda

//region ExpandableHeaderLambda
/**
 * Function2 that recomposes [StreakDialogs.showStreakLabel] with the captured values.
 */
class ExpandableHeaderLambda(
    @JvmField val index: Int,
    @JvmField val total: Int,
    /**
     * Changed flags of the original call.
     */
    @JvmField val changedFlags: Int,
    @JvmField val expanded: Boolean
) : Lambda<Unit>(2), Function2<q_2, Int, Unit> {
    /**
     * Function2<Composer, Int, Unit> invoke.
     */
    override operator fun invoke(
        composer: q_2,
        changed: Int
    ) {
        // Bit 0 of the captured flags is always set, so 0 becomes 1.
        val flags = P.d_2.b0(changedFlags or 1)
        val index = this.index
        val total = this.total
        // expanded is declared last but passed first, ahead of index and total.
        StreakDialogs.showStreakLabel(expanded, index, total, composer, flags)
    }
//endregion
}
