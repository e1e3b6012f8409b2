package app.view

import g0.b_2
import g0.d_2
import g0.r_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.n_2

// Predicate over a g0.r_2 node; a missing result counts as true.
class ResultPredicate(val source: b_2, val kind: Int) : n_2(1), Function1<Any?, Any?> {
    /**
     * p1 must be a g0.r_2 node or the cast throws ClassCastException. source.a supplies the second
     * argument.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return d_2.C((p1 as r_2), this.source.a)?: true;
            else -> return d_2.C((p1 as r_2), this.source.a)?: true
        }
    }
}
