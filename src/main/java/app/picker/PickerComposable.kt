/*
 * Holds the picker's arguments and replays them as a two-argument lambda. Invoke casts the first
 * argument to P.q_2 and hands it to u.j, together with every stored argument and a flag value from
 * P.d_2.b0.
 */
package app.picker

import J0.K_2
import b0.q_2
import io.ktor.utils.io.u
import kotlin.jvm.internal.Lambda

class PickerComposable(
    val modifier: q_2,
    val onSelected: Function1<Any?, Any?>,
    val selectedItem: Int?,
    val itemLabel: Function1<Any?, Any?>,
    val color: Long,
    val items: List<Any?>,
    val textStyle: K_2,
    val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as P.q_2
        val changed = (p2 as Number).toInt()
        // This sets the lowest bit of changedFlags before b0 transforms it, so 4 becomes 5 and 5
        // stays 5.
        val unchanged = P.d_2.b0(changedFlags or 1)

        u.j(
            modifier,
            onSelected,
            selectedItem,
            itemLabel,
            color,
            items,
            textStyle,
            composer,
            unchanged
        )
        return Unit
    }
}
