/*
 * Maps an input to a result chosen by kind, shared through eight companion singletons. Kinds 0 to
 * 2 test whether the input as an Int equals 1, 2 or 0. Kinds 3 to 6 ignore the input and return
 * constants. Any other kind builds i8.c_2.F from p.y_2.b and p.y_2.c.
 */
package app.scoring

class TransitionStateMapper(
    val kind: Int
) : (Any) -> Any? {
    companion object {
        val IS_ON_STATE = TransitionStateMapper(0)
        val IS_OFF_STATE = TransitionStateMapper(1)
        val IS_DISMISSED_STATE = TransitionStateMapper(2)
        val ZERO_INDEX = TransitionStateMapper(3)
        val THREE_INDEX = TransitionStateMapper(4)
        val TWO_INDEX = TransitionStateMapper(5)
        val ZERO_FLOAT = TransitionStateMapper(6)
        val TRANSITION_SPEC = TransitionStateMapper(7)
    }

    override fun invoke(value: Any): Any? {
        return when (kind) {
            // toInt truncates, so 1.9 counts as 1 and yields true; an input that is not a Number
            // throws ClassCastException.
            0 -> (value as Number).toInt() == 1
            1 -> (value as Number).toInt() == 2
            2 -> (value as Number).toInt() == 0
            3 -> 0
            4 -> 3
            5 -> 2
            6 -> 0.0
            // 300 ms enter and exit transitions combined
            else -> i8.c_2.F(
                p.y_2.b(
                    q.e_2.o(300, 0, null, 6),
                    2
                ),
                p.y_2.c(
                    q.e_2.o(300, 0, null, 6),
                    2
                )
            )
        }
    }

}
