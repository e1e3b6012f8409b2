/*
 * When invoked, forwards a stored set of composable arguments to one of two functions: caseIndex 0
 * calls EntryViews.InfoCard and 1 calls androidx.compose.animation.a_2.c. Both branches set bit 0
 * of changed before passing it through P.d_2.b0, so 6 becomes 7 while 7 stays 7.
 */
package app.ui

import components.EntryViews

class ParamsLambda private constructor(val caseIndex: Int, val enabled: Boolean, val modifier: b0.q_2, val receiver: Any?, val value: Any?, val label: String?, val extra: Any?, val icon: Any?, val changed: Int, val changedDefault: Int) : Function2<Any?, Any?, Any?> {
    constructor(modifier: b0.q_2, receiver: b0.q_2, value: Int?, label: String?, extra: String?, icon: String?, enabled: Boolean, changed: Int, changedDefault: Int) : this(0, enabled, modifier, receiver, value, label, extra, icon, changed, changedDefault)

    /**
     * In this constructor value holds enter, extra holds exit and icon holds content, and the
     * second branch casts them back from those fields.
     */
    constructor(receiver: w.v_2, enabled: Boolean, modifier: b0.q_2, enter: p.D_2, exit: p.E_2, label: String?, content: X.h, changed: Int, changedDefault: Int) : this(1, enabled, modifier, receiver, enter, label, exit, content, changed, changedDefault)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The incoming changed argument is cast but ignored; the stored changed and
                // changedDefault are used instead.
                val composer = p1 as P.q_2
                (p2 as Number).toInt()
                val b0 = P.d_2.b0(changed or 1)
                val str = icon as String?
                EntryViews.InfoCard(modifier, receiver as b0.q_2, value as Int?, label, extra as String?, str, enabled, composer, b0, changedDefault)
                return Unit
            }
            else -> {
                val composer = p1 as P.q_2
                (p2 as Number).toInt()
                val updatedChanged = P.d_2.b0(changed or 1)
                val content = icon as X.h
                androidx.compose.animation.a_2.c(receiver as w.v_2, enabled, modifier, value as p.D_2, extra as p.E_2, label, content, composer, updatedChanged, changedDefault)
                return Unit
            }
        }
    }
}
