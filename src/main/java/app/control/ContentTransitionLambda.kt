/*
 * A shared one-argument lambda class whose behaviour is fixed by a case index at construction,
 * with one ready instance per case in the companion object. Cases 0 to 7 only check the argument's
 * type and return Unit. Cases 8 and 9 turn a number into an int or its negation, and case 10
 * builds a content transition. That transition reuses the case 8 and case 9 instances as the enter
 * and exit offset functions, so the two slides get offsets of opposite sign.
 */
package app.control

import app.account.Player
import app.animation.AnimatedContentScope
import app.animation.AnimationSpecs
import app.animation.EnterAnimation
import app.animation.ExitAnimation
import app.animation.SlideAnimation
import app.animation.TransitionSpecData
import app.animation.spec.SpecFactory
import app.compose.util.AnimationUtils
import app.transition.SlideOffsetLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ContentTransitionLambda(
    arity: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The result is typed Any? because the cases return Unit, an Int or a transition object, so
     * callers must know which instance they hold.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as String
                Unit
            }
            1 -> {
                p1 as ByteArray?
                Unit
            }
            2 -> {
                p1 as Player
                Unit
            }
            3 -> {
                p1 as String
                Unit
            }
            4 -> {
                p1 as ByteArray?
                Unit
            }
            5 -> {
                p1 as Player
                Unit
            }
            6 -> {
                (p1 as Number).toFloat()
                Unit
            }
            7 -> {
                p1 as Player
                Unit
            }
            // Case 8 truncates toward zero, so 12.7 gives 12; case 9 gives -12 for the same input.
            8 -> (p1 as Number).toInt()
            9 -> -(p1 as Number).toInt()
            else -> {
                // Any index outside 0 to 9 lands here, which among the companion instances is only
                // caseTen. The argument must be an AnimatedContentScope but is not read further.
                p1 as AnimatedContentScope
                // Enter and exit are built from identical tween arguments, and each slide is
                // paired with a fade.
                val enterSpec = SpecFactory.tween(300, 0, null, 6)
                val offsetThreshold = AnimationSpecs.offsetThreshold
                // caseEight hands back the offset unchanged and caseNine negates it, so a value of
                // 120 gives 120 for the enter slide and -120 for the exit slide.
                val enterOffset = SlideOffsetLambda(6, caseEight)
                val noEnter = EnterAnimation.none
                val enterSlide = SlideAnimation(enterOffset, enterSpec)
                val enterData = TransitionSpecData(null, enterSlide, null, null, false, null, 61)
                val enterTransition = EnterAnimation(enterData).plus(AnimationSpecs.fadeIn(null, 3))
                val exitSpec = SpecFactory.tween(300, 0, null, 6)
                val exitOffset = SlideOffsetLambda(8, caseNine)
                val noExit = ExitAnimation.none
                val exitSlide = SlideAnimation(exitOffset, exitSpec)
                val exitData = TransitionSpecData(null, exitSlide, null, null, false, null, 61)
                // togetherWith joins the enter side (slide plus fade in) and the exit side (slide
                // plus fade out) into the single value this case returns.
                AnimationUtils.togetherWith(
                    enterTransition,
                    ExitAnimation(exitData).plus(AnimationSpecs.fadeOut(null, 3)),
                )
            }
        }
    }

    /**
     * Every instance has arity 1. Case 10 reads caseEight and caseNine when it is invoked, after
     * the companion has been initialised.
     */
    companion object {
        @JvmField val caseZero = ContentTransitionLambda(1, 0)
        @JvmField val caseOne = ContentTransitionLambda(1, 1)
        @JvmField val caseTwo = ContentTransitionLambda(1, 2)
        @JvmField val caseThree = ContentTransitionLambda(1, 3)
        @JvmField val caseFour = ContentTransitionLambda(1, 4)
        @JvmField val caseFive = ContentTransitionLambda(1, 5)
        @JvmField val caseSix = ContentTransitionLambda(1, 6)
        @JvmField val caseSeven = ContentTransitionLambda(1, 7)
        @JvmField val caseEight = ContentTransitionLambda(1, 8)
        @JvmField val caseNine = ContentTransitionLambda(1, 9)
        @JvmField val caseTen = ContentTransitionLambda(1, 10)
    }
}
