package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Accent of the create screens' pickers and counters. */
val Accent = Color(0xFF1B6B4A)

/** Background of the round counters of the create screens. */
val CounterBackground = Color(0xFFCCE8D9)

/** Border of an input-method button that is not selected. */
val InputBorderColor = Color(0xFF4A6357)

/** Tint of the selected input-method button's icon. */
val SelectedIconTint = Color(0xFFF6FBF7)

/** The size, with the system font scale capped at 1.2 so large settings do not break layouts. */
@Composable
fun scaledFontSize(fontSize: TextUnit): TextUnit {
    val fontScale = LocalDensity.current.fontScale
    return (fontSize.value * minOf(fontScale, 1.2f) / fontScale).sp
}

/** The player cards of the X01 play screen. */
val CardBackgroundColor = Color(0xFFF3F7F4)
val CardBorderColor = Color(0xFFB8CCC0)
val ScoreBackgroundColor = Color(0xFFDCE9E1)
val SecondaryTextColor = Color(0xFF5B6F64)
val LabelAccentColor = Color(0xFF1B6B4A)

/** The background of a visit of 180 or 171. */
val HighScoreGradientStart = Color(0xFFFFE082)
val HighScoreGradientMiddle = Color(0xFFFFB74D)
val HighScoreGradientEnd = Color(0xFFF3F7F4)
