/*
 * Picks one of four composable calls by switchId and passes each one the stored modifier and
 * changed with its lowest bit set, after P.d_2.b0. Any switchId other than 0, 1 or 2 goes to
 * UiHelpers.l.
 */
package app.ui.layout

import app.ui.common.UiHelpers
import app.ui.helpers.PlayerEvent
import kotlin.jvm.internal.Lambda

class ConstraintLayoutSwitchWrapper(
    val modifier: b0.q_2,
    val changed: Int,
    val switchId: Int,
) : Lambda<Unit>(2), Function2<P.q_2, Int, Unit> {

    override operator fun invoke(composer: P.q_2, flags: Int) {
        when (switchId) {
            0 -> PlayerEvent.b(P.d_2.b0(changed or 1), composer, modifier)
            1 -> w.p_2.a(P.d_2.b0(changed or 1), composer, modifier)
            2 -> UiHelpers.k(P.d_2.b0(changed or 1), composer, modifier)
            else -> UiHelpers.l(P.d_2.b0(changed or 1), composer, modifier)
        }
    }
}
