package theme

import androidx.compose.ui.graphics.Color

/** Colours of the daily-streak dialogs and of the first-use tips' target circle. */
object ColorTokens {
    val streakAccent = Color(0xFFFF7A00)
    val cardSurface = Color(0xFFCCE8D9)
    val rewardTint = Color(0xFFE0A800)
    val rankTint = Color(0xFF1B6B4A)
    val shieldTint = Color(0xFF2F6FB3)
    val showcaseTarget = Color(0xFFFFFFFF)
}
