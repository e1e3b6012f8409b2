/*
 * Re-invokes one of three composable functions with the captured modifier, content and flags,
 * chosen by kind: DoubleDisplay.show, Na.l_2.a or io.ktor.utils.io.r_2.a. Every branch passes
 * P.d_2.b0(flags or 1) computed from the stored flags, not the changed argument it receives.
 */
package app.scoring

import app.datastore.ReflectiveTask
import app.display.DoubleDisplay
import app.lambdas.ToggleAction

class RetainedCallLambda(
    val modifier: b0.q_2,
    val content: () -> Unit,
    val flags: Int,
    val kind: Int
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, changed: Int) {
        when (kind) {
            0 -> {
                val changedFlags = P.d_2.b0(flags or 1)
                // content is cast to ToggleAction here and to ReflectiveTask in the else branch. A
                // content of another type makes that branch throw ClassCastException before
                // anything is called.
                DoubleDisplay.show(
                    modifier,
                    content as ToggleAction,
                    composer,
                    changedFlags
                )
            }

            1 -> {
                val changedFlags2 = P.d_2.b0(flags or 1)
                Na.l_2.a(
                    modifier,
                    content,
                    composer,
                    changedFlags2
                )
            }

            else -> {
                val changedFlags3 = P.d_2.b0(flags or 1)
                io.ktor.utils.io.r_2.a(
                    modifier,
                    content as ReflectiveTask,
                    composer,
                    changedFlags3
                )
            }
        }
    }
}
