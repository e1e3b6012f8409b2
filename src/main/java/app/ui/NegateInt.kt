package app.ui

/**
 * Negates an integer.
 */
object NegateInt : (Int) -> Int {
    /**
     * For example, 5 gives -5, while Int.MIN_VALUE overflows and returns itself.
     */
    override fun invoke(value: Int): Int = -value
}
