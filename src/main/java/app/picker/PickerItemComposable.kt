/*
 * Draws the item at index, plus the items before and after it when they exist, through u.s. Each
 * neighbour is shifted up or down by spacing with a_2.h. Each of the three is passed to b_2.l with
 * a factor from offset divided by itemHeight, floored at 0.3. As one neighbour's factor rises with
 * offset, the centre's factor falls.
 */
package app.picker

import androidx.compose.foundation.layout.a_2
import b0.q_2
import io.ktor.utils.io.u
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import n6.b_2

class PickerItemComposable(
    val index: Int,
    val itemText: (Any?) -> Any?,
    val items: List<Any?>,
    val modifier: q_2,
    val spacing: Float,
    val offset: Float,
    val itemHeight: Float,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer: P.q_2 = p1 as P.q_2
        val changed: Int = (p2 as Number).toInt()
        // When the changed bits masked with 11 equal 2 and z() is true, only O() runs.
        if ((changed and 11) == 2 && composer.z()) {
            composer.O()
        } else {
            composer.U(688887182)

            if (index > 0) {
                // Index 0 has no previous item. The row above gets -spacing as its vertical shift.
                val preModifier = a_2.h(modifier, 0f, -spacing, 1)

                // The factor grows with offset. Offset 30 with itemHeight 60 gives 0.5, while zero
                // or negative offset gives the 0.3 floor.
                u.s(
                    0,
                    composer,
                    b_2.l(preModifier, max(0.3f, offset / itemHeight)),
                    itemText(items[index - 1]) as String,
                )
            }
            composer.r(false)

            // The factor shrinks with the size of offset in either direction. Offset 0 gives 1,
            // and offset ±30 with height 60 gives 0.5.
            u.s(
                0,
                composer,
                b_2.l(modifier, max(0.3f, 1 - abs(offset) / itemHeight)),
                itemText(items[index]) as String,
            )

            // This mirrors the row above. It is skipped for the last index and uses -offset, so it
            // grows as offset goes negative.
            if (index < items.size - 1) {
                val postModifier = a_2.h(modifier, 0f, spacing, 1)

                u.s(
                    0,
                    composer,
                    b_2.l(postModifier, max(0.3f, -offset / itemHeight)),
                    itemText(items[index + 1]) as String,
                )
            }
        }

        return Unit
    }
}
