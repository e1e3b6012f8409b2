/*
 * Provides shared no-argument function objects with a fixed result. Selector 3 returns 501 (100 +
 * 4 + 1 + 396). Every other selector returns Unit, because an empty when-branch evaluates to Unit.
 */
package app.lambdas

/**
 * No-argument lambda; [which] selects the value it returns.
 */
class ConstantFunction0(private val which: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (which) {
        0 -> { }
        1 -> { }
        2 -> { }
        3 -> 100 + 4 + 1 + 396
        else -> { }
    }
  }
  companion object {
    val emptyLambdaA1 = ConstantFunction0(0)
    val emptyLambdaB1 = ConstantFunction0(1)
    val emptyLambdaC1 = ConstantFunction0(2)

    val captureA1 = ConstantFunction0(3)
    val captureB1 = ConstantFunction0(4)
  }
}
