/*
 * Draws a single plus or minus sign in the body text style, using the full content color when
 * highlighted and the content color at alpha 0.5 otherwise.
 */
package app.create.lambdas

import K.Palette
import K.Palettes
import K.Texts
import K.TypeScale
import K.TypeScales
import P.Composer
import b0.BaseModifier
import i0.Colors

class SignedValueText(val positive: Boolean, val highlighted: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked by 0xb is exactly 2 and the composer allows it. positive
        // and highlighted are fields, so they play no part in that check.
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier.instance
            val sign = if (positive) "+" else "-"
            val style = (composer.consume(TypeScales.local) as TypeScale).bodyText
            val color: Long
            if (highlighted) {
                // Each color branch sits in its own keyed replace group, so flipping highlighted
                // swaps groups instead of sharing slots.
                composer.startReplaceGroup(484960416)
                color = (composer.consume(Palettes.local) as Palette).content
                composer.end(false)
            } else {
                composer.startReplaceGroup(485035374)
                color = Colors.withAlpha(0.5f, (composer.consume(Palettes.local) as Palette).content)
                composer.end(false)
            }
            Texts.text(
                sign, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 48, 0, 65528)
        }
    }
}
