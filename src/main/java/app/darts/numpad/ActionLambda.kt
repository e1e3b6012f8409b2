/*
 * Adapts a no-argument action into a one-argument function whose behaviour is chosen by an integer
 * kind. Each branch casts the argument to the type expected for that kind, runs the action and
 * returns Unit. The exceptions are kind 1, which returns the result as an Offset; kind 15, which
 * returns it unchanged; and kind 2, which appends a non-null Float result to the list.
 */
package app.darts.numpad

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

internal class ActionLambda(
    private val action: () -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // A mismatched argument throws ClassCastException here, before the action runs.
                p1 as KeyboardActionScope
                action()
                Unit
            }

            1 -> {
                p1 as Density
                action() as Offset
            }

            2 -> {
                val mutableList = p1 as MutableList<Float>
                val f = action() as Float?
                if (f == null) {
                    false
                } else {
                    mutableList.add(f)
                    true
                }
            }

            3, 10, 11 -> {
                p1 as KeyboardActionScope
                action()
                Unit
            }

            4, 13, 14 -> {
                p1 as Throwable
                action()
                Unit
            }

            5, 6 -> {
                p1 as Offset
                action()
                Unit
            }

            7 -> {
                p1 as Boolean
                action()
                Unit
            }

            // Any Number is accepted and truncated to Int, and the value itself is discarded.
            8, 9, 12 -> {
                (p1 as Number).toInt()
                action()
                Unit
            }

            15 -> {
                action()
            }

            16 -> {
                p1 as LayoutCoordinates
                action()
                Unit
            }

            else -> {
                p1 as KeyboardActionScope
                action()
                Unit
            }
        }
}
