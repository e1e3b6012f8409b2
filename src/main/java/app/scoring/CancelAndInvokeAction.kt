/*
 * Wraps a no-argument callback so that each invocation first casts target to q0.b_2 and calls a(9)
 * on it, and only then runs the callback. The cast throws ClassCastException if target is of any
 * other type, and in that case the action never runs.
 */
package app.scoring

// Performs haptic feedback type 9, then runs the wrapped action
class CancelAndInvokeAction(
    val target: q0.a_2,
    val action: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Every branch, the else branch included, performs the same two steps, so the value of
        // kind does not change what happens.
        when (kind) {
            0 -> {
                (target as q0.b_2).a(9)
                action()
            }

            1 -> {
                (target as q0.b_2).a(9)
                action()
            }

            2 -> {
                (target as q0.b_2).a(9)
                action()
            }

            3 -> {
                (target as q0.b_2).a(9)
                action()
            }

            4 -> {
                (target as q0.b_2).a(9)
                action()
            }

            5 -> {
                (target as q0.b_2).a(9)
                action()
            }

            6 -> {
                (target as q0.b_2).a(9)
                action()
            }

            7 -> {
                (target as q0.b_2).a(9)
                action()
            }

            8 -> {
                (target as q0.b_2).a(9)
                action()
            }

            9 -> {
                (target as q0.b_2).a(9)
                action()
            }

            10 -> {
                (target as q0.b_2).a(9)
                action()
            }

            11 -> {
                (target as q0.b_2).a(9)
                action()
            }

            12 -> {
                (target as q0.b_2).a(9)
                action()
            }

            13 -> {
                (target as q0.b_2).a(9)
                action()
            }

            else -> {
                (target as q0.b_2).a(9)
                // action runs only after the a(9) call returns; an exception thrown from that call
                // skips it.
                action()
            }
        }
    }
}
