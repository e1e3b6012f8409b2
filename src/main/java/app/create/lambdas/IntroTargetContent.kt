/*
 * Singleton target content that ignores its scope. It skips when allowed and the 0x51 bits equal
 * 16; otherwise it calls y_2.f with 0.
 */
package app.create.lambdas

import P.Composer
import io.ktor.utils.io.y_2
import w.IntroScope

object IntroTargetContent : Function3<IntroScope, Composer, Int, Unit> {
    override fun invoke(scope: IntroScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            y_2.f(0, composer)
        }
    }
}
