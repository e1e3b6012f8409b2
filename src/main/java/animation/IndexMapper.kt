/*
 * A one-argument function whose result depends on kind: it casts its input and returns a zero
 * test, the constant 1, Unit, the negated Int or the Int itself.
 */
package animation

import app.darts.ScoreSegment

class IndexMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> ((value as Number).toInt() == 0)
            1 -> { (value as Number).toInt(); 1 }
            2 -> { value as ScoreSegment; Unit }
            // Kind 3 turns 7 into -7, while kinds 4, 5 and any other value return 7.
            3 -> -(value as Number).toInt()
            4 -> (value as Number).toInt()
            5 -> (value as Number).toInt()
            else -> (value as Number).toInt()
        }
    }

    companion object {
        val ZERO = IndexMapper(0)
        val ONE = IndexMapper(1)
        val TWO = IndexMapper(2)
        val THREE = IndexMapper(3)
        val FOUR = IndexMapper(4)
        val FIVE = IndexMapper(5)
        val SIX = IndexMapper(6)
    }
}
