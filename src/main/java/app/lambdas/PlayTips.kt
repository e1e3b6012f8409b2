package app.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.brasator.R
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.IntroShowcaseScope
import com.canopas.lib.showcase.component.ShowcaseStyle
import com.canopas.lib.showcase.rememberIntroShowcaseState
import theme.ColorTokens

/** The showcase of the X01 play screen, for the input panel deep inside it; null when none. */
val LocalPlayTips = staticCompositionLocalOf<IntroShowcaseScope?> { null }

/**
 * The first-use tip of the X01 play screen over [content], while [show] (UserPreferences'
 * shouldShowX01PlayOnboarding); [onDone] runs when it was gone through.
 */
@Composable
fun PlayTips(show: Boolean, onDone: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        IntroShowcase(showIntroShowCase = show, onShowCaseCompleted = onDone, state = rememberIntroShowcaseState()) {
            CompositionLocalProvider(LocalPlayTips provides this) { content() }
        }
    }
}

/** The input panel as the play screen's showcase target, with its tip. */
@Composable
fun Modifier.playTipTarget(): Modifier {
    val tips = LocalPlayTips.current ?: return this
    val style = ShowcaseStyle(0.76f, MaterialTheme.colorScheme.onBackground, ColorTokens.showcaseTarget)
    return with(tips) { introShowCaseTarget(0, style) { ShowcaseTip(R.string.tip_input) } }
}
