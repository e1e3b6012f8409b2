/*
 * Wraps a fixed set of control parameters in a (Composer, Int) -> Unit function that forwards them
 * all to RenderControl on each call. The composer given to invoke is passed on unchanged. The
 * changed argument of invoke is not read. Both change-flag arguments are rebuilt from the stored
 * flags and extraFlags every time.
 */
package app.navigation

import androidx.compose.runtime.Composer
import app.util.ComposeRuntime

class ComposeContentLambda(
    private val label: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val selected: Boolean,
    private val width: Int,
    private val height: Int,
    private val padding: Int,
    private val weight: Double,
    private val visible: Boolean,
    private val onDismiss: () -> Unit,
    private val shape: NavHostState,
    private val flags: Int,
    private val extraFlags: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // shape goes in as RenderControl's content. flags has its lowest bit set before
                // updateChangedFlags, so a stored 4 becomes 5, while 5 stays 5. extraFlags is
                // passed through updateChangedFlags unchanged.
                RenderControl(
                    label = label,
                    enabled = enabled,
                    onClick = onClick,
                    onLongClick = onLongClick,
                    selected = selected,
                    width = width,
                    height = height,
                    padding = padding,
                    weight = weight,
                    visible = visible,
                    onDismiss = onDismiss,
                    content = shape,
                    composer = composer,
                    changed = ComposeRuntime.updateChangedFlags(flags.or(1)),
                    changed1 = ComposeRuntime.updateChangedFlags(extraFlags)
                )
            }
            else -> {
                // Forwards exactly the same arguments as variant 0.
                RenderControl(
                    label = label,
                    enabled = enabled,
                    onClick = onClick,
                    onLongClick = onLongClick,
                    selected = selected,
                    width = width,
                    height = height,
                    padding = padding,
                    weight = weight,
                    visible = visible,
                    onDismiss = onDismiss,
                    content = shape,
                    composer = composer,
                    changed = ComposeRuntime.updateChangedFlags(flags.or(1)),
                    changed1 = ComposeRuntime.updateChangedFlags(extraFlags)
                )
            }
        }

    }
}
