package app.darts.numpad

import app.compose.util.UiHelpers

/**
 * Text renderer lambda.
 */
class TextLabelLambda(
    val number: Int,
    val selected: Boolean,
    val fontSize: Float,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as P.q_2
        // Check if we can skip recomposition
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
            composer.O()
        } else {
            // Convert number to string and render text
            val s = number.toString()
            // A changed value of 0 is passed regardless of the flags the caller received.
            UiHelpers.renderLabelText(
                /* fontSize */ fontSize,
                /* changed */ 0,
                /* composer */ composer,
                /* text */ s,
                /* selected */ selected
            )
        }
        return Unit
    }
}
