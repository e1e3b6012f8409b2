/*
 * Composable lambda that replays a stored counterSetting call, the same call IntroShowcaseContent
 * makes inline for the legs and sets counters.
 */
package app.create.lambdas

import P.Composables
import P.Composer
import b0.Modifier
import app.x01.ui.X01CreateScreen

class IntroTextWrapper(
    val modifier: Modifier, val titleRes: Int,
    val value: Int, val maxValue: Int,
    val onClick: (Int) -> Unit, val enabled: Boolean,
    val onDismiss: () -> Unit, val onConfirm: () -> Unit,
    val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // flags gets bit 1 forced before updateChangedFlags; the changed argument is ignored.
        val updatedFlags = Composables.updateChangedFlags(flags or 1)
        X01CreateScreen.counterSetting(
            modifier, titleRes, value, maxValue, onClick, enabled, onDismiss, onConfirm, composer, updatedFlags)
    }
}
