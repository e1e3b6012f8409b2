/*
 * Wraps content in a platform dialog whose surface animates in when the dialog is first shown; the
 * caller closes it by dropping it from composition after onDismissRequest.
 */
package app.components.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog whose card scales and fades in when it opens; back or (if allowed) a tap outside dismisses it. */
@Composable
fun AnimatedDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    dismissOnClickOutside: Boolean = false,
    content: @Composable () -> Unit,
) {
    // usePlatformDefaultWidth is off so the width comes from the caller's modifier rather than the
    // platform's dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = false),
    ) {
        // Starting at false with a target of true makes AnimatedVisibility run the enter animation
        // on first composition; remember keeps the state, so recompositions do not replay it.
        val shown = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(visibleState = shown, enter = scaleIn() + fadeIn()) {
            // The 24 dp padding sits inside the rounded surface, so content never touches its
            // edge.
            Surface(modifier, shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
                Box(Modifier.padding(24.dp)) { content() }
            }
        }
    }
}
