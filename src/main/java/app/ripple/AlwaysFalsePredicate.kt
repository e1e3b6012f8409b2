/*
 * Predicate over b_2 values that returns false for every input.
 */
package app.ripple

import s0.b_2

object AlwaysFalsePredicate : Function1<b_2, Boolean> {
    override fun invoke(it: b_2): Boolean {
        return false
    }
}
