/*
 * Composable lambda that replays a stored stepButton call with the composer it is given.
 */
package app.create.lambdas

import P.Composables
import P.Composer
import app.x01.ui.X01CreateScreen

class IntroActionWrapper(
    val enabled: Boolean, val selected: Boolean,
    val onClick: () -> Unit, val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is forced on before updateChangedFlags, and the incoming changed value is ignored.
        val updatedFlags = Composables.updateChangedFlags(flags or 1)
        X01CreateScreen.stepButton(enabled, selected, onClick, composer, updatedFlags)
    }
}
