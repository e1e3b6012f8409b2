/*
 * Wraps one of two render calls in a Function2. The constructor chosen by argument order fixes
 * caseIndex: (source, flag, changed) gives 0 and (flag, source, changed) gives 1.
 */
package app.darts.numpad

import app.scoring.ScoreComponents
import app.darts.ui.DartsScreens

/**
 * Flag-based composable invocations.
 */
class FlagsLambda : Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    val source: C3.d_2
    val flag: Boolean
    val changed: Int

    constructor(
        source: C3.d_2,
        flag: Boolean,
        changed: Int
    ) {
        caseIndex = 0
        this.source = source
        this.flag = flag
        this.changed = changed
    }

    constructor(
        flag: Boolean,
        source: C3.d_2,
        changed: Int
    ) {
        caseIndex = 1
        this.flag = flag
        this.source = source
        this.changed = changed
    }

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex = this.caseIndex
        val composer = p1 as P.q_2
        // caseIndex 0 renders through ScoreComponents, otherwise through DartsScreens
        if (caseIndex == 0) {
            // Both branches pass changed with bit 0 set, so 6 becomes 7 and 7 stays 7. p2 is never
            // read.
            ScoreComponents.render(P.d_2.b0(changed or 1), source, composer, flag)
        } else {
            val updated = P.d_2.b0(changed or 1)
            DartsScreens.render(updated, source, composer, flag)
        }
        return Unit
    }
}
