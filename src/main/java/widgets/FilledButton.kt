/*
 * Wraps a Material 3 Button so callers pass placement and size as separate modifiers and set only
 * the container and content colours. The button's other parameters keep their defaults.
 */
package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A filled button: [modifier] places it, [sizeModifier] sizes it, in the given colours. */
@Composable
fun FilledButton(
    modifier: Modifier,
    sizeModifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The size is chained after the placement, so the size applies inside any padding the first
    // modifier carries.
    Button(
        onClick = onClick,
        modifier = modifier.then(sizeModifier),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        content = content,
    )
}
