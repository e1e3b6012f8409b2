/*
 * Draws the content of a selectable item in three parts, each under its own LocalContentColor: the
 * leading slot if present, the body, then the trailing slot if present. The selected flag picks
 * the selected variant of each ColorSet color. The body is drawn by SlotLayoutLambda in its
 * RowScope case, which gives it the remaining width and pads it only on sides where a slot exists.
 */
package app.screen

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Lays out an optional leading slot, the body and an optional trailing slot,
 * each with its own content color.
 */
class LeadingTrailingLambda(
    val leading: (@Composable () -> Unit)?,
    val colors: ColorSet,
    val selected: Boolean,
    val trailing: (@Composable () -> Unit)?,
    val body: ComposableLambda
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two change bits equal 2 and the composer allows skipping, the whole group
        // is skipped and nothing is re-emitted.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (leading != null) {
            val contentColor = if (selected) {
                colors.selectedLeading
            } else {
                colors.leading
            }

            CompositionLocalProvider(LocalContentColor provides contentColor) {
                leading.invoke()
            }
        }

        // The body is always emitted, even when both slots are null; in that case it gets no
        // horizontal padding.
        run {
            val contentColor = if (selected) {
                colors.selectedBody
            } else {
                colors.body
            }

            CompositionLocalProvider(LocalContentColor provides contentColor) {
                // Body takes the remaining width, padded next to the present slots
                SlotLayoutLambda(leading, trailing, body).invoke(currentComposer, 0)
            }
        }

        if (trailing != null) {
            val contentColor = if (selected) {
                colors.selectedTrailing
            } else {
                colors.trailing
            }

            CompositionLocalProvider(LocalContentColor provides contentColor) {
                trailing.invoke()
            }
        }
    }
}
