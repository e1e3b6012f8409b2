/*
 * Calls callback with the stored value and returns Unit, discarding the callback's result. Both
 * cases behave alike and throw NullPointerException when callback is null.
 */
package app.darts.numpad

/**
 * No-arg callback lambda passing a fixed value.
 */
class IndexCallbackLambda(
    val callback: Function1<Any?, Any?>?,
    val value: Int,
    val caseIndex: Int
) : Function0<Any?> {

    @Suppress("NAME_SHADOWING")
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val handler = callback
                if (handler == null) throw NullPointerException()
                handler.invoke(value)
            }
            else -> {
                callback!!.invoke(value)
            }
        }
        return Unit
    }
}
