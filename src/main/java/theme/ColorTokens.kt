package theme

import androidx.compose.ui.graphics.Color

/** Colours of the daily-streak dialogs, of a statistic that went up or down, of the play screen's turn buttons and of the first-use tips' target circle. */
object ColorTokens {
    val streakAccent = Color(0xFFFF7A00)
    val cardSurface = Color(0xFFCCE8D9)
    val rewardTint = Color(0xFFE0A800)
    val rankTint = Color(0xFF1B6B4A)
    val shieldTint = Color(0xFF2F6FB3)
    val positiveChange = Color(0xFF1E8E3E)
    val negativeChange = Color(0xFFC62828)

    /** The play screen's turn buttons: undo's container and content, its container once the
     * turn can't end yet, and the two ends of the end-turn button's pulse. */
    val buttonContainer = Color(0xFFDCE9E1)
    val buttonContent = Color(0xFF1B3A2B)
    val buttonDisabled = Color(0xFFE3E3E3)
    val pulseStart = Color(0xFF1B6B4A)
    val pulseEnd = Color(0xFFE0A800)
    val showcaseTarget = Color(0xFFFFFFFF)
}
