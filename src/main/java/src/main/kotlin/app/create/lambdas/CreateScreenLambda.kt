/*
 * Adapts a two-argument function call into AppUtils.actionButtons, forwarding two enabled flags
 * with their callbacks, an integer value, and the first argument cast to q_2.
 */
package app.create.lambdas

import P.d_2
import P.q_2
import app.x01.ui.AppUtils

// Re-runs the composable with the captured arguments and updated change flags.
internal class CreateScreenLambda(
    private val firstEnabled: Boolean,
    private val onFirst: () -> Unit,
    private val secondEnabled: Boolean,
    private val onSecond: () -> Unit,
    private val value: Int,
    private val changed: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        val composer = first as q_2
        (second as Number).toInt()
        // Sets the lowest bit of the stored flags before passing them to d_2.b0, so 4 becomes 5
        // and 5 stays 5.
        val updatedChanged = d_2.b0(changed or 1)
        AppUtils.actionButtons(firstEnabled, onFirst, secondEnabled, onSecond, value, composer, updatedChanged)
    }
}
