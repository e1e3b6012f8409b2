package app.view

import g0.d_2
import g0.r_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.n_2

// Predicate over a g0.r_2 node; a missing result counts as false.
class IndexPredicate(val index: Int, val kind: Int) : n_2(1), Function1<Any?, Any?> {
    /**
     * p1 must be a g0.r_2 node or the cast throws ClassCastException. index is passed straight
     * through.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return d_2.C((p1 as r_2), this.index)?: false;
            else -> return d_2.C((p1 as r_2), this.index)?: false
        }
    }
}
