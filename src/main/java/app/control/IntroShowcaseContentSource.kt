/*
 * Wraps the panel passed in in a full-width column registered with the showcase scope as target
 * index 0. The showcase draws its overlay for this target in the theme's onBackground colour at
 * alpha 0.76, and shows IntroShowcaseTarget.targetIntro as its content.
 */
package app.control

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lambdas.IntroShowcaseTarget
import com.canopas.lib.showcase.IntroShowcaseScope
import com.canopas.lib.showcase.component.ShowcaseStyle
import theme.ColorTokens

/**
 * Source form of IntroShowcaseContent.kt: the players panel of the create screen as showcase
 * target 0, with the players tip.
 */
@Composable
fun IntroShowcaseScope.IntroShowcaseContent(panel: @Composable () -> Unit) {
    // The target modifier sits on the column rather than inside the panel, so the highlighted area
    // spans the full width whatever size the panel itself takes.
    Column(
        Modifier.fillMaxWidth().introShowCaseTarget(
            index = 0,
            style = ShowcaseStyle(
                backgroundAlpha = 0.76f,
                backgroundColor = MaterialTheme.colorScheme.onBackground,
                targetCircleColor = ColorTokens.showcaseTarget,
            ),
            content = IntroShowcaseTarget.targetIntro,
        ),
    ) { panel() }
}
