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
