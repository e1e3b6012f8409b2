/*
 * Filters text, digit and flag input into two Compose states: the input flag and the target that
 * holds the accepted value. The kind given at construction picks the path: 0 checks angle text, 1
 * appends a digit, 2 sets the flag, and any other kind checks counts. Every path except the
 * Boolean one first sets input to false. Rejected input leaves target as it was.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class AngleInputHandler : (Any?) -> Any? {
    private val kind: Int
    private val input: MutableState<Boolean>
    private val target: MutableState<Any?>

    constructor(
        input: MutableState<Boolean>,
        target: MutableState<Any?>,
        kind: Int,
    ) {
        this.kind = kind
        this.input = input
        this.target = target
    }

    /**
     * This constructor always builds the kind-0 angle handler, and the scope argument is not
     * stored.
     */
    constructor(
        scope: ColumnScope,
        input: MutableState<Boolean>,
        target: MutableState<Any?>,
    ) {
        this.kind = 0
        this.input = input
        this.target = target
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as TextFieldValue)
            }

            1 -> {
                invoke((p1 as Number).toInt())
            }

            2 -> {
                invoke(p1 as Boolean)
            }

            else -> {
                onCountInput(p1 as TextFieldValue)
            }
        }
        return Unit
    }

    fun invoke(value: TextFieldValue) {
        input.value = false
        runCatching {
            val text = value.text
            if (text.isEmpty()) {
                target.value = value
            } else {
                val length = text.length
                val angle = text.toInt()
                // For example, "45" is stored, "045" fails the leading-zero rule and "181" is out
                // of range, while "0" passes because its length is 1. Non-numeric text makes toInt
                // throw, and runCatching swallows that, so target keeps its earlier value.
                if ((length <= 1 || !text.startsWith("0")) && angle >= 0 && angle < 181) {
                    target.value = value
                }
            }
        }
    }

    // Accepts non-negative whole numbers of up to four digits without a leading zero.
    fun onCountInput(value: TextFieldValue) {
        input.value = false
        runCatching {
            val text = value.text
            if (text.isEmpty()) {
                target.value = value
            } else {
                val length = text.length
                val number = text.toInt()
                if ((length <= 1 || !text.startsWith("0")) && length <= 4 && number >= 0) {
                    target.value = value
                }
            }
        }
    }

    fun invoke(value: Boolean) {
        input.value = value
        // False stores true in target; true leaves target as it was.
        if (!input.value) {
            target.value = true
        }
    }

    /**
     * Appends the digit to the current string: "1" with 8 gives "18", which is stored, while "18"
     * with 5 gives 185, which is dropped. No runCatching guards this path, so a target that is not
     * a String throws.
     */
    fun invoke(value: Int) {
        input.value = false
        ((target.value as String) + value).toInt().let { angle -> if (angle <= 180) target.value = angle.toString() }
    }
}
