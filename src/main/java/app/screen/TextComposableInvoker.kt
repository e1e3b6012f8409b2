/*
 * Calls the Material Text composable with a fixed set of captured arguments, so the same call can
 * be repeated later from a plain (Composer, Int) function. Both captured change-flag words pass
 * through updateChangedFlags before the call, and the defaults mask goes through unchanged.
 */
package app.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Re-invokes [Text] with the captured arguments and change flags.
 */
class TextComposableInvoker(
    val label: String,
    val modifier: Modifier,
    val color: Color,
    val fontSize: TextUnit,
    val fontStyle: FontStyle?,
    val fontWeight: FontWeight?,
    val fontFamily: FontFamily?,
    val letterSpacing: TextUnit,
    val textDecoration: TextDecoration?,
    val textAlign: TextAlign?,
    val lineHeight: TextUnit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val style: TextStyle,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags argument passed to invoke is ignored; only the captured change words and defaults
     * reach Text.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 sets the lowest bit of the first change word before conversion, and the second
        // word is converted as captured.
        val flags1 = updateChangedFlags(changed or 1)
        val flags2 = updateChangedFlags(changed1)

        Text(
            label,
            modifier,
            color,
            fontSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            textAlign,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            onTextLayout,
            style,
            composer,
            flags1,
            flags2,
            defaults,
        )
    }
}
