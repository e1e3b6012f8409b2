package feedback

import androidx.compose.ui.hapticfeedback.HapticFeedback

/** The haptic feedback that the play screen's turn buttons give (Compose's HapticFeedback). */
typealias Feedback = HapticFeedback
