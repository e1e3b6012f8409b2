/*
 * Packages a composable call as a (q_2, Int) -> Unit so it can be invoked again later with the
 * same arguments. Each constructor fixes mode to 0 or 1 and stores its arguments in shared,
 * loosely typed fields. invoke reads mode, casts the fields back to the types that the matching
 * constructor stored, and then calls either s0.c_2.s or A0_2.b.
 */
package app.navigation

import K.A0_2
import K.v0_2
import P.d_2
import P.q_2

// Calls one of two composables again with the arguments captured at construction
class ScreenContent2 : (q_2, Int) -> Unit {
    /**
     * Set only by the constructor that was used: 0 selects s0.c_2.s and 1 selects A0_2.b. Because
     * it never changes, the casts in invoke always match what was stored.
     */
    val mode: Int
    val subject: Any
    val action: () -> Unit
    val flag: Boolean
    /**
     * Typed Any because it holds a () -> Unit in mode 0 but a b0.q_2 in mode 1; fifth and sixth
     * are Function<*> for the same reason.
     */
    val fourth: Any
    val fifth: Function<*>
    val sixth: Function<*>
    val seventh: Any
    val eighth: Any
    val ninth: Any
    val changed: Int

    constructor(
        state: A3.a_2,
        action: () -> Unit,
        flag: Boolean,
        fourth: () -> Unit,
        fifth: () -> Unit,
        sixth: () -> Unit,
        seventh: () -> Unit,
        eighth: () -> Unit,
        ninth: () -> Unit,
        changed: Int
    ) {
        mode = 0
        subject = state
        this.action = action
        this.flag = flag
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.changed = changed
    }

    constructor(
        content: X.h,
        action: () -> Unit,
        modifier: b0.q_2,
        fifth: (q_2, Int) -> Unit,
        sixth: (q_2, Int) -> Unit,
        flag: Boolean,
        seventh: v0_2,
        eighth: w.Q_2,
        ninth: v.k_2,
        changed: Int
    ) {
        mode = 1
        subject = content
        this.action = action
        fourth = modifier
        this.fifth = fifth
        this.sixth = sixth
        this.flag = flag
        this.seventh = seventh
        this.eighth = eighth
        this.ninth = ninth
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: q_2, changedFlags: Int) {
        when (mode) {
            0 -> {
                // Sets the lowest bit of the captured changed value before it goes through d_2.b0,
                // so changed 4 becomes 5 and changed 5 stays 5.
                val flags = d_2.b0(changed or 1)
                s0.c_2.s(
                    subject as A3.a_2, action, flag, fourth as () -> Unit, fifth as () -> Unit,
                    sixth as () -> Unit, seventh as () -> Unit, eighth as () -> Unit, ninth as () -> Unit,
                    composer, flags
                )
            }
            else -> {
                val flags = d_2.b0(changed or 1)
                A0_2.b(
                    subject as X.h, action, fourth as b0.q_2, fifth as (q_2, Int) -> Unit,
                    sixth as (q_2, Int) -> Unit, flag, seventh as v0_2, eighth as w.Q_2, ninth as v.k_2,
                    composer, flags
                )
            }
        }
    }
}
