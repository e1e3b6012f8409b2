/*
 * Forwards text, font size, a bold flag and flags derived from weight to one of two renderers. The
 * two constructors take the same values with fontSize and bold swapped, and that order alone fixes
 * caseIndex: (text, Float, Boolean, Int) gives 1 and (text, Boolean, Float, Int) gives 0.
 */
package app.darts.numpad

import app.compose.util.UiHelpers

/**
 * Lambda wrapping text rendering.
 */
class TextStyleLambda : Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    val text: String
    val fontSize: Float
    val bold: Boolean
    val weight: Int

    constructor(
        text: String,
        fontSize: Float,
        bold: Boolean,
        weight: Int
    ) {
        caseIndex = 1
        this.text = text
        this.fontSize = fontSize
        this.bold = bold
        this.weight = weight
    }

    constructor(
        text: String,
        bold: Boolean,
        fontSize: Float,
        weight: Int
    ) {
        caseIndex = 0
        this.text = text
        this.bold = bold
        this.fontSize = fontSize
        this.weight = weight
    }

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex = this.caseIndex
        val composer = p1 as P.q_2
        when (caseIndex) {
            0 -> {
                // weight is used as a flag value with bit 0 set, so 2 becomes 3. Both branches
                // pass the same arguments; only the target differs.
                val changed = P.d_2.b0(weight or 1)
                UiHelpers.renderLabelText(
                    /* fontSize */ fontSize,
                    /* changed */ changed,
                    /* composer */ composer,
                    /* text */ text,
                    /* selected */ bold
                )
            }
            else -> {
                val changed = P.d_2.b0(weight or 1)
                s0.c_2.d(fontSize, changed, composer, text, bold)
            }
        }
        return Unit
    }
}
