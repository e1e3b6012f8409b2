/*
 * Zero-argument no-op callbacks: every case index does nothing, and the companion holds one
 * instance for each case from 0 to 7.
 */
package app.control

import kotlin.jvm.internal.Lambda

class UnitLambda(
    arity: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
        // Every branch is empty, so the index only tells the instances apart.
        when (caseIndex) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            else -> {}
        }
    }

    /**
     * All eight instances have arity 0 and fit anywhere a Function0<Unit> is expected.
     */
    companion object {
        @JvmField val caseZero = UnitLambda(0, 0)
        @JvmField val caseOne = UnitLambda(0, 1)
        @JvmField val caseTwo = UnitLambda(0, 2)
        @JvmField val caseThree = UnitLambda(0, 3)
        @JvmField val caseFour = UnitLambda(0, 4)
        @JvmField val caseFive = UnitLambda(0, 5)
        @JvmField val caseSix = UnitLambda(0, 6)
        @JvmField val caseSeven = UnitLambda(0, 7)
    }
}
