/*
 * Handles input changes in two modes chosen by caseIndex, writing into the two Z_2 holders and
 * notifying callback.
 */
package app.darts.numpad

import P.Z_2

/**
 * Value change lambda for inputs.
 */
class ValueChangeLambda(
    val callback: Function1<Any?, Any?>,
    val stateHolder: Z_2<Any?>,
    val textHolder: Z_2<Any?>,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val number = (p1 as Number).toInt()
                callback.invoke(number)
                // After the number is forwarded, the holders are reset to true and the text "0",
                // whatever callback did.
                stateHolder.value = true
                textHolder.value = "0"
            }
            else -> {
                val fieldValue = p1 as P0.z_2
                stateHolder.value = fieldValue
                val state = textHolder
                // The old text must be compared before it is overwritten below. For example, going
                // from "12" to "123" calls callback("123"), while "12" to "12" does not.
                val changed = (state.value as String?) != fieldValue.a_3.s
                val annotated = fieldValue.a_3
                state.value = annotated.s
                // Only notify when the text itself changed
                if (changed) {
                    callback.invoke(annotated.s)
                }
            }
        }
        return Unit
    }
}
