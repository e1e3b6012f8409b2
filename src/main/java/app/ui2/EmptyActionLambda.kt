package app.ui2

import kotlin.jvm.internal.Lambda

//region EmptyActionLambda
/**
* A [Function0] implementation that performs no action when invoked.
*
* Instances are passed where a callback is required but no behavior should occur.
* The [caseIndex] distinguishes the two shared instances; it has no runtime effect.
*/
class EmptyActionLambda(
    arity: Int,
    /**
     * Index distinguishing the shared instances.
     */
    @JvmField val caseIndex: Int
) : Lambda<Unit>(arity), Function0<Unit> {
    /**
     * Function0<Unit> invoke.
     */
    override fun invoke() {
    }

    /**
     * The two instances differ only in caseIndex. Swapping them changes nothing, because invoke is
     * always empty.
     */
    companion object {
        @JvmField
        val actionDialogCallback = EmptyActionLambda(0, 0)

        @JvmField
        val dialogBodyCallback = EmptyActionLambda(0, 1)
    }
//endregion
}
