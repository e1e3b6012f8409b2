package app.scoring

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * A click of the play screen's turn buttons: haptic feedback, then [action]. Every [kind] does the
 * same. (Source form of the recovered app/scoring/CancelAndInvokeAction.kt.)
 */
class CancelAndInvokeAction(
    val target: HapticFeedback,
    val action: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        target.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        action()
    }
}
