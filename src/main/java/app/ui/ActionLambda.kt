/*
 * Holds three Ints, an action and stored flags, and on each composition call forwards them to
 * AuthScreensKt.ActionIconButton, with changed flags derived from the stored flags with bit 0 set.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.streaks.ui.AuthScreensKt
import app.ui.helpers.ComposeUtils
import kotlin.Unit

class ActionLambda(
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val action: () -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = ComposeUtils.updateChangedFlags(flags or 1)
        AuthScreensKt.ActionIconButton(first, second, third, action, composer, changedFlags)
    }
}
