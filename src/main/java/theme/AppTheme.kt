package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The brand's primary colour (also the streak notifications' accent). */
val Primary = Color(0xFF1B6B4A)

/** The app's Material 3 theme: a dark green brand on light surfaces. */
private val AppColorScheme = lightColorScheme(
    primary = Primary,
    onPrimary = Color.White,
    secondary = Color(0xFF4A6357),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFCCE8D9),
    onSecondaryContainer = Color(0xFF06201A),
    tertiary = Color(0xFFB3261E),
    onTertiary = Color.White,
    background = Color(0xFFF6FBF7),
    onBackground = Color(0xFF171D1A),
    surface = Color(0xFFF6FBF7),
    onSurface = Color(0xFF171D1A),
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AppColorScheme, content = content)
}
