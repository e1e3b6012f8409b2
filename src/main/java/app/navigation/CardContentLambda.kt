/*
 * Renders one of four card bodies picked by the integer variant fixed at construction, and each
 * body sends its button click to the same onAction callback. Variant 0 casts the scope argument to
 * IntroShowcaseScope and marks a showcase target. It then draws NavigationContent's button on that
 * target. Variants 1 and 2 stack a title, a centred subtitle and a fixed-size ConstraintLayout
 * button. Any other value shows a title, an icon-and-label row and a CardActionButton. Only
 * variant 0 reads the scope, so the other variants accept any object there.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.compose.util.PainterResources
import app.compose.util.UiHelpers
import app.ui.layout.ConstraintLayout

/**
 * Both constructor values are read-only, so each instance always draws the same body with the same
 * callback.
 */
class CardContentLambda(private val onAction: () -> Unit, private val variant: Int) {

    // Variant 0 runs inside an intro showcase, the others inside a card's column.
    @Composable
    operator fun invoke(scope: Any) {
        // Every value other than 0, 1 or 2, negatives included, falls through to the else branch.
        when (variant) {
            0 -> {
                // The cast throws ClassCastException when variant 0 gets a scope that is not an
                // IntroShowcaseScope. The target is registered with 2 as its first argument, a
                // ShowcaseStyle built from 0.93f and the theme's secondary container colours, and
                // showcaseTargetContent.
                val targetModifier = (scope as IntroShowcaseScope).introShowcaseTarget(
                    2,
                    ShowcaseStyle(
                        0.93f,
                        MaterialTheme.colorScheme.secondaryContainer,
                        MaterialTheme.colorScheme.onSecondaryContainer
                    ),
                    showcaseTargetContent
                )
                // remember keyed on onAction keeps the same lambda instance across recompositions
                // until onAction itself changes, so renderButton gets a stable argument.
                val onClick = remember(onAction) { { onAction() } }
                NavigationContent.renderButton(
                    modifier = targetModifier,
                    onAction = onClick
                )
            }
            1 -> {
                // Content is padded 16dp on every side and centred horizontally.
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        UiHelpers.getStringCompose(R.string.exo_controls_stop_description),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(Modifier.size(16.dp))
                    Text(
                        UiHelpers.getStringCompose(R.string.exo_controls_skip_previous_description),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(Modifier.size(16.dp))
                    // The button is 100dp wide through modifier and 50dp tall through
                    // secondaryModifier. onAction goes in directly here, without the remember
                    // wrapper used in variant 0 and the else branch.
                    Row(horizontalArrangement = Arrangement.Center) {
                        ConstraintLayout(modifier = Modifier.width(100.dp), secondaryModifier = Modifier.height(50.dp),
                            onClick = onAction, content = stopCardButtonContent)
                    }
                }
            }
            2 -> {
                // Same layout and sizes as variant 1. Only the two string resources and the button
                // content differ.
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        UiHelpers.getStringCompose(R.string.secondary_text_multiple),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(Modifier.size(16.dp))
                    Text(
                        UiHelpers.getStringCompose(R.string.secondary_text),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(Modifier.size(16.dp))
                    Row(horizontalArrangement = Arrangement.Center) {
                        ConstraintLayout(modifier = Modifier.width(100.dp), secondaryModifier = Modifier.height(50.dp),
                            onClick = onAction, content = secondaryCardButtonContent)
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        UiHelpers.getStringCompose(R.string.menu_overflow),
                        style = MaterialTheme.typography.titleLarge
                    )
                    // Gaps in this branch are 8dp, not the 16dp used by variants 1 and 2.
                    Spacer(Modifier.size(8.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is tinted with the theme's error colour. Its content
                        // description reuses the same string that is shown as the label beside it.
                        Icon(
                            painter = PainterResources.get(R.drawable.ic_favorite),
                            contentDescription = UiHelpers.getStringCompose(R.string.favorites),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(Modifier.size(4.dp))
                        Text(
                            UiHelpers.getStringCompose(R.string.favorites),
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    Spacer(Modifier.size(8.dp))
                    // Same remembered wrapper as variant 0, so CardActionButton keeps one callback
                    // instance while onAction is unchanged.
                    val onClick = remember(onAction) { { onAction() } }
                    CardActionButton(onClick)

                }
            }
        }

    }
}
