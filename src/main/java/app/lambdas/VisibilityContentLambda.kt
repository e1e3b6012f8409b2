/*
 * Renders one of two pieces of content for a player inside an animated-visibility scope. Selector
 * 0 shows the ThrowerName composable for the player's label. Any other selector shows an icon
 * whose accessibility description is formatted with that label.
 */
package app.lambdas

import app.account.Player
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Content of an AnimatedVisibility block; [which] selects what is shown for [ctx].
 */
class VisibilityContentLambda(private val which: Int, private val ctx: Player) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
  /**
   * The scope p1 and the flags p3 are not read; only the composer p2 is passed on.
   */
  override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
    when (which) {
        0 -> {
            ThrowerName(ctx.label, p2, 0)
        }
        else -> {
            // The padding comes after the size, so the icon keeps a 20dp box and draws in 16dp of
            // its width, leaving 4dp at the end.
            Icon(
                painterResource(R.drawable.ic_hidden, p2, 0),
                stringResource(R.string.hide_hardware_status_desc, arrayOf<Any?>(ctx.label), p2),
                Modifier
                    .size(20.dp)
                    .padding(end = 4.dp),
                Color.g,
                p2,
                3464,
                0,
            )
        }
    }
  }
}
