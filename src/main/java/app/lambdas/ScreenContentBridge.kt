/*
 * Invokes one of two composables through a single lambda class: kind 0 calls
 * X01PlayComposables.playControls, and any other kind calls DoubleDisplayKt.doubleDisplay. Both
 * get the same three callbacks, the composer, and flags with bit 1 set before updateChangedFlags;
 * the Int argument is ignored.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import display.DoubleDisplayKt

internal class ScreenContentBridge(
    private val onFirst: Function0<*>,
    private val onSecond: Function1<*, *>,
    private val onCallback: Function1<*, *>,
    private val flags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> X01PlayComposables.playControls(
                onFirst, onSecond, onCallback,
                p1, updateChangedFlags(flags or 1),
            )
            else -> DoubleDisplayKt.doubleDisplay(
                onFirst, onSecond, onCallback,
                p1, updateChangedFlags(flags or 1),
            )
        }
    }
}
