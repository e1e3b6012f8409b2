package app.control

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A slider's onValueChange: stores the whole value and ticks only when it changes, so dragging within one step stays silent. */
class ProgressSyncCallback(val slider: MutableIntState, val target: HapticFeedback) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val v = value.toInt()
        if (slider.intValue != v) {
            slider.intValue = v
            target.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }
}
