/*
 * A stateless singleton AnimatedVisibility content that draws UiHelpers.PlaceholderImage with 0f
 * and changed flags 0.
 */
package animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.compose.util.UiHelpers

object VisibilityFadeContent : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        UiHelpers.PlaceholderImage(0.0f, composer, 0)
    }
}
