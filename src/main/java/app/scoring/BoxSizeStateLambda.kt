/*
 * Writes a value derived from the float returned by scope.a() into the shared sizeState each time
 * it is invoked. kind picks what is written: a threshold flag, the result of
 * AppVisibility.appSnackbar, or one of two SizeSpec tiers.
 */
package app.scoring

import app.sizing.SizeSpec

class BoxSizeStateLambda(
    val sizeState: P.Z_2<Any?>,
    val kind: Int
) : Function3<w.s_2, P.q_2, Int, Unit> {
    override fun invoke(scope: w.s_2, composer: P.q_2, changed: Int) {
        when (kind) {
            0 -> {
                // The threshold is inclusive: exactly 588 yields true, while 587.9 yields false.
                val isWide = scope.a().compareTo(588f) >= 0
                sizeState.value = isWide

            }

            1 -> {
                val boardSize = AppVisibility.appSnackbar(scope.a())
                sizeState.value = boardSize

            }

            else -> {
                val compareResult = scope.a().compareTo(168f)
                // Tiers are checked from largest down with strict comparisons. So 200 picks the 92
                // spec, exactly 168 falls through to the 72 spec, and 120 or below writes nothing,
                // leaving whatever sizeState held before.
                if (compareResult > 0) {
                    val size = 92
                    val value = Na.d_2.z(52)
                    val length = Na.d_2.z(14)
                    val spec = SizeSpec(size, value, length)
                    sizeState.value = spec
                } else if (scope.a().compareTo(120f) > 0) {
                    val size = 72
                    val rows = Na.d_2.z(44)
                    val columns = Na.d_2.z(12)
                    val spec = SizeSpec(size, rows, columns)
                    sizeState.value = spec

                }
            }
        }
    }
}
