/*
 * Draws a round counter button: the outer box carries the caller's size, a circular background and
 * the click, while the inner box centres the content within its own modifier.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.CounterBackground

/** A small round button of a counter; [modifier] sizes it and [contentModifier] its content. */
@Composable
fun CounterButton(
    modifier: Modifier,
    contentModifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // While enabled is false the button is still drawn, but taps are ignored.
    Box(
        modifier.background(CounterBackground, CircleShape).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Box(contentModifier, contentAlignment = Alignment.Center) { content() }
    }
}
