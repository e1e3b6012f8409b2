/*
 * Composable callback that holds a flag, an action and a change mask, and on invocation renders
 * one of four widget calls chosen by index, passing the composition context along.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import panels.PanelWidgets
import runtime.ChangedFlags
import runtime.ComposeContext
import streaks.StreakWidgets
import toggles.ToggleWidgets

class ComposeLambda(
    val changed: Int,
    val index: Int,
    val enabled: Function0<Unit>,
    val flag: Boolean,
) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
    /**
     * The integer second argument is never read; changed always gets bit 1 set, and it goes
     * through ChangedFlags.update in every branch except index 2.
     */
    override fun invoke(p1: ComposeContext, p2: Int): Unit =
        when (index) {
            0 -> StreakWidgets.StreakToggle(flag, enabled, p1, ChangedFlags.update(changed or 1))
            1 -> ToggleWidgets.ToggleRow(flag, enabled, p1, ChangedFlags.update(changed or 1))
            2 -> PanelWidgets.SwitchPanel(flag, enabled, p1, changed or 1)
            else -> io.ktor.utils.io.r_2.h(flag, enabled, p1, ChangedFlags.update(changed or 1))
        }
}
