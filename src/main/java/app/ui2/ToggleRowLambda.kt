package app.ui2

import P.q_2
import kotlin.jvm.internal.Lambda

//region ToggleRowLambda
/**
 * Function2 that recomposes [StreakDialogs.showConfirmSheet] with the captured values.
 */
class ToggleRowLambda(
    @JvmField val isVisible: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val isActive: Boolean,
    @JvmField val valueA: Int,
    @JvmField val valueB: Int,
    @JvmField val valueC: Int,
    /**
     * Changed flags of the original call.
     */
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<q_2, Int, Unit> {
    override operator fun invoke(composer: q_2, changed: Int) {
        val flags = P.d_2.b0(changedFlags or 1)
        val valueB = this.valueB
        val valueC = this.valueC
        // Arguments follow the constructor order. changedFlags gets bit 0 set before b0, so 6
        // becomes 7.
        StreakDialogs.showConfirmSheet(isVisible, onClick, isActive, valueA, valueB, valueC, composer, flags)
    }
//endregion
}
