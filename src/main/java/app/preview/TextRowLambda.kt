/*
 * Holds a modifier, a label and a change mask, and on invoke passes them to one of three row
 * functions chosen by variant.
 */
package app.preview

import components.TextRow
import components.TextRowSecondary

class TextRowLambda : Function2<P.q_2, Int, Unit> {
    val variant: Int
    val modifier: b0.q_2
    val label: String
    val changed: Int

    constructor(modifier: b0.q_2, label: String, changed: Int, variant: Int) {
        this.variant = variant
        this.modifier = modifier
        this.label = label
        this.changed = changed
    }

    /**
     * Sets variant to 2, so invoke always takes the else branch; its argument order differs from
     * the first constructor but it fills the same fields.
     */
    constructor(label: String, modifier: b0.q_2, changed: Int) {
        variant = 2
        this.label = label
        this.modifier = modifier
        this.changed = changed
    }

    override fun invoke(composer: P.q_2, i: Int) {
        // Any variant other than 0 or 1, including values from the first constructor, goes to the
        // else branch; each branch sets the low bit of changed.
        when (variant) {
            0 -> TextRow(P.d_2.b0(changed or 1), composer, modifier, label)
            1 -> TextRowSecondary(P.d_2.b0(changed or 1), composer, modifier, label)
            else -> io.ktor.utils.io.u.s(P.d_2.b0(changed or 1), composer, modifier, label)
        }
    }
}
