package app.create.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lambdas.ShowcaseTip
import com.brasator.R
import com.canopas.lib.showcase.IntroShowcaseScope
import com.canopas.lib.showcase.component.ShowcaseStyle
import theme.ColorTokens

/** Source form of IntroTargetContent.kt: the tip of the match settings. */
internal val IntroTargetContent: @Composable BoxScope.() -> Unit = { ShowcaseTip(R.string.tip_settings) }

/**
 * Source form of IntroShowcaseContent.kt: the settings panel of the X01 create screen (start
 * score, legs, sets) as showcase target 1, with the settings tip.
 */
@Composable
fun IntroShowcaseScope.IntroShowcaseContent(panel: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().introShowCaseTarget(
            1,
            ShowcaseStyle(0.76f, MaterialTheme.colorScheme.onBackground, ColorTokens.showcaseTarget),
            IntroTargetContent,
        ),
    ) { panel() }
}
