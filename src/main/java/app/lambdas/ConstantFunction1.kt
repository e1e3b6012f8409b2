/*
 * Provides shared single-argument function objects whose result depends only on the selector fixed
 * at construction. Most selectors first cast the argument to Number and call toInt, so a null or
 * non-numeric argument fails the cast even when the result ignores it. Selector 4 instead requires
 * an InputMethod. Results are constants, a zero test, the truncated integer or its negation.
 */
package app.lambdas

import app.game.InputMethod
import app.dimens.Dimens

/**
 * Single-argument lambda; [which] selects the value it returns for its argument.
 */
class ConstantFunction1(private val which: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    return when (which) {
        0 -> { (p1 as Number).toInt(); "35.3" }
        1 -> { (p1 as Number).toInt(); 0 }
        2 -> { (p1 as Number).toInt(); 10 }
        3 -> { (p1 as Number).toInt(); Dimens.DEFAULT }
        // Selector 4 only checks the argument's type and returns Unit, so a non-InputMethod
        // argument throws ClassCastException.
        4 -> { p1 as InputMethod; Unit }
        5 -> { (p1 as Number).toInt(); 0 }
        6 -> { (p1 as Number).toInt(); 10 }
        7 -> { (p1 as Number).toInt(); Dimens.DEFAULT }
        8 -> { (p1 as Number).toInt(); 64 }
        9 -> { (p1 as Number).toInt(); true }
        10 -> { (p1 as Number).toInt(); 0 }
        11 -> { (p1 as Number).toInt(); 0 }
        12 -> { (p1 as Number).toInt(); true }
        // toInt truncates toward zero before the comparison, so 0.7 also yields true, while -1
        // yields false.
        13 -> (p1 as Number).toInt() == 0
        14 -> { (p1 as Number).toInt(); 45.67 }
        15 -> { (p1 as Number).toInt(); 0.0 }
        16 -> (p1 as Number).toInt()
        17 -> (p1 as Number).toInt()
        // Selectors 18 and 21 negate the truncated value, so 2.9 gives -2. Every other selector
        // from 16 upward, including unknown ones, returns the truncated value unchanged.
        18 -> -(p1 as Number).toInt()
        19 -> (p1 as Number).toInt()
        20 -> (p1 as Number).toInt()
        21 -> -(p1 as Number).toInt()
        22 -> (p1 as Number).toInt()
        else -> (p1 as Number).toInt()
    }
  }
  /**
   * Each shared instance pins one selector. For example, identityLambda1 uses 0 and returns the
   * string "35.3" for any number, and idIntB1 uses 18 and negates.
   */
  companion object {
    val identityLambda1 = ConstantFunction1(0)
    val identityLambda2 = ConstantFunction1(1)
    val identityLambda3 = ConstantFunction1(2)

    val captureA1 = ConstantFunction1(3)
    val captureB1 = ConstantFunction1(4)
    val twinLambdaA1 = ConstantFunction1(5)
    val twinLambdaB1 = ConstantFunction1(6)
    val capNot1 = ConstantFunction1(7)
    val capNot2 = ConstantFunction1(8)
    val loosePosA1 = ConstantFunction1(9)
    val loosePosB1 = ConstantFunction1(10)
    val captureA2 = ConstantFunction1(11)
    val captureB2 = ConstantFunction1(12)
    val boolLambdaA1 = ConstantFunction1(13)
    val boolLambdaB1 = ConstantFunction1(14)
    val intLambdaA1 = ConstantFunction1(15)
    val intLambdaB1 = ConstantFunction1(16)
    val idIntA1 = ConstantFunction1(17)
    val idIntB1 = ConstantFunction1(18)
    val negIntA1 = ConstantFunction1(19)
    val negIntB1 = ConstantFunction1(20)
    val lineCallA1 = ConstantFunction1(21)
    val lineCallB1 = ConstantFunction1(22)
    val lineCallC1 = ConstantFunction1(23)
  }
}
