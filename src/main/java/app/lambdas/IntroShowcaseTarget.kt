/*
 * Provides two shared three-argument composable lambdas selected by index: index 0 calls y_2.g
 * with its composer unless the changed bits in p3 and composer.skipping allow skipToGroupEnd, and
 * index 1 does nothing; p1 is never read.
 */
package app.lambdas

import androidx.compose.runtime.Composer

internal class IntroShowcaseTarget(private val targetIndex: Int) :
    Function3<Any?, Any?, Any?, Unit> {

        companion object {
            val targetIntro: IntroShowcaseTarget = IntroShowcaseTarget(0)
            val targetOutro: IntroShowcaseTarget = IntroShowcaseTarget(1)
        }

        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            when (targetIndex) {
                0 -> {
                    val composer = p2 as Composer
                    if (((p3 as Number).toInt() and 0x51) != 16 || !composer.skipping) {
                        io.ktor.utils.io.y_2.g(0, composer)
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
                else -> {}
            }
        }
    }
