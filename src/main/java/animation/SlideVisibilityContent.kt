/*
 * Content for an AnimatedVisibility block that shows the player's name at full width, with a
 * height derived from two floats.
 */
package animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Player

class SlideVisibilityContent(
    val from: Float,
    val to: Float,
    val spec: Player
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The height is from plus to in dp; for example, 40f and 8f give 48.dp.
        showThrowerName(Modifier.height((from + to).dp).fillMaxWidth(), spec.name, 0.0f, composer, 6)
    }
}
