/*
 * These composables choose extra content for the current navigation destination and draw it.
 * renderLocalItem decides by route which content to draw, renderCard wraps a hint card in a
 * tooltip host, and renderButton draws a fixed-size create button.
 */
package app.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import buttons.ActionButton
import hint.HintState
import tooltip.TooltipHost

/**
 * Used as the create button's height.
 */
val DefaultSize = 48.dp

// Shows the hint card on the X01 create screen and the create button on the Cricket create screen.
@Composable
fun renderLocalItem(destination: NavDestination?, hintState: HintState, onHintClick: () -> Unit, onCreate: () -> Unit) {
    // Prefix checks still match routes that carry appended arguments; a null destination or route
    // fails both checks, so nothing is drawn.
    when {
        destination?.route?.startsWith("localX01Create") == true -> {
            renderCard(hintState, onHintClick)
        }
        destination?.route?.startsWith("localCricketCreate") == true -> {
            // Wrapping onCreate in a keyed remember gives the button the same lambda across
            // recompositions.
            val action = remember(onCreate) { { onCreate() } }
            renderButton(onClick = action)
        }
    }
}

@Composable
fun renderCard(hintState: HintState, action: () -> Unit) {
    // The anchor, dismiss callback, style and visibility come straight from hintState, while the
    // card body is built around the click action.
    TooltipHost(hintState.anchor, hintState.onDismiss, hintState.style, hintState.visible, hintCardContent(action))
}

@Composable
fun renderButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The width of 170dp is fixed in the first modifier, and the caller's modifier only receives
    // the 48dp height.
    ActionButton(
        Modifier.width(170.dp),
        modifier.height(DefaultSize),
        MaterialTheme.colorScheme.secondaryContainer,
        MaterialTheme.colorScheme.onSecondaryContainer,
        onClick = onClick,
        content = createButtonLabel
    )
}
