/*
 * Stores the picker arguments, with items typed as g_2, and replays them as a two-argument lambda.
 * Invoke casts the first argument to P.q_2 and passes it to u.o, along with the stored arguments
 * and two flag values.
 */
package app.picker

import J0.K_2
import T8.g_2
import b0.q_2
import io.ktor.utils.io.u
import kotlin.jvm.internal.Lambda

class PickerItemsComposable(
    val modifier: q_2,
    val onSelected: Function1<Any?, Any?>,
    val selectedIndex: Int,
    val itemLabel: Function1<Any?, Any?>,
    val color: Long,
    val items: g_2,
    val textStyle: K_2,
    val changedFlags: Int,
    val changedFlags2: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as P.q_2
        val changed = (p2 as Number).toInt()
        // Only changedFlags gets its low bit set and goes through b0. changedFlags2 is forwarded
        // to u.o unchanged.
        val unchanged = P.d_2.b0(changedFlags or 1)

        u.o(
            modifier,
            onSelected,
            selectedIndex,
            itemLabel,
            color,
            items,
            textStyle,
            composer,
            unchanged,
            changedFlags2
        )
        return Unit
    }
}
