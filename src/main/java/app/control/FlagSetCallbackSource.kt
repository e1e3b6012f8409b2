package app.control

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A switch's handler: a haptic tick, then the callback; the checked value is not read. */
class FlagSetCallback(val target: HapticFeedback, val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        target.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        callback()
    }
}
