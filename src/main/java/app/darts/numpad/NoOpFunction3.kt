/*
 * Ignores all three arguments; each must be a Number or it throws.
 */
package app.darts.numpad

object NoOpFunction3 : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p1 as Number).toInt()
        (p2 as Number).toInt()
        (p3 as Number).toInt()
    }
}
