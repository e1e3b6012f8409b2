/*
 * Ignores its argument, though anything other than a Number throws.
 */
package app.darts.numpad

object NoOpFunction1 : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as Number).toInt()
    }
}
