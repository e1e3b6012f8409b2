/*
 * A no-argument function that always returns null, whatever calls it.
 */
package app.functions

object NullInvoker : Function0<Any?> {
    override fun invoke(): Any? = null
}
