package app.ui2

import P.q_2
import kotlin.jvm.internal.Lambda

//region ValueActionLambda
/**
* Function2<Composer, Int, Unit> that recomposes one of two [StreakDialogs] functions
* with the captured values.
*
* The [caseIndex] selects the function:
*   - 0: [StreakDialogs.showMessageDialog]
*   - else: [StreakDialogs.showTitledMessage]
*/
class ValueActionLambda : Lambda<Unit>, Function2<q_2, Int, Unit> {
    /**
     * Selects which function to recompose.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val resId: Int

    @JvmField
    val messageResId: Int

    /**
     * Callback forwarded to the recomposed function.
     */
    @JvmField
    val action: Function0<Unit>

    /**
     * Changed flags of the original call.
     */
    @JvmField
    val changedFlags: Int

    /**
     * Parameter order picks the variant. (Int, Int, action, Int) builds variant 0, and the
     * constructor with the action first builds variant 1. Swapping arguments changes which dialog
     * is recomposed.
     */
    constructor(resId: Int, messageResId: Int, action: Function0<Unit>, changedFlags: Int) : super(2) {
        caseIndex = 0
        this.resId = resId
        this.messageResId = messageResId
        this.action = action
        this.changedFlags = changedFlags
    }

    constructor(action: Function0<Unit>, resId: Int, messageResId: Int, changedFlags: Int) : super(2) {
        caseIndex = 1
        this.action = action
        this.resId = resId
        this.messageResId = messageResId
        this.changedFlags = changedFlags
    }

    /**
     * Function2<Composer, Int, Unit> invoke.
     */
    override operator fun invoke(
        composer: q_2,
        changed: Int
    ) {
        when (caseIndex) {
            0 -> {
                // Flags come from the captured changedFlags with bit 0 set, so 2 becomes 3.
                val flags = P.d_2.b0(changedFlags or 1)
                val messageResId = this.messageResId
                val action = this.action
                StreakDialogs.showMessageDialog(resId, messageResId, flags, composer, action)
            }
            else -> {
                val flags = P.d_2.b0(changedFlags or 1)
                // showTitledMessage takes the same argument order as showMessageDialog, with
                // composer before action.
                StreakDialogs.showTitledMessage(resId, this.messageResId, flags, composer, this.action)
            }
        }
    }
//endregion
}
