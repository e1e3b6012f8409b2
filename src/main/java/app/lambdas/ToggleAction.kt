package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Click action that gives haptic feedback and then toggles or sets [showTicks]; [which] selects the variant.
 */
class ToggleAction(private val ctx: HapticFeedback, private val showTicks: MutableState<Any?>, private val which: Int) : () -> Unit {
  /**
   * Feedback fires before the state change, so it still happens when the cast below throws.
   */
  override fun invoke() {
    when (which) {
        // The current value must be a Boolean; null or another type throws.
        0 -> { ctx.performHapticFeedback(HapticFeedbackType.TextHandleMove); showTicks.value = !(showTicks.value as Boolean) }
        // Setting true again leaves it true; index 1 and all others behave alike.
        1 -> { ctx.performHapticFeedback(HapticFeedbackType.TextHandleMove); showTicks.value = true }
        else -> { ctx.performHapticFeedback(HapticFeedbackType.TextHandleMove); showTicks.value = true }
    }
  }
}
