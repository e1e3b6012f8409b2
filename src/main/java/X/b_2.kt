/*
 * Wraps a lambda object with eleven stored arguments and two ints as a two-argument function that
 * forwards them to the lambda's `n` method when invoked.
 */
package X

import P.q_2

class b_2(
    val s: ComposableLambdaImpl,
    val t: Any?,
    val u: Any?,
    val v: Any?,
    val w: Any?,
    val x: Any?,
    val y: Any?,
    val z: Any?,
    val A: Any?,
    val B: Any?,
    val C: Any?,
    val D: Any?,
    val E: Int,
    val F: Int
) : (q_2, Int) -> Unit {
    override fun invoke(composer: q_2, changed: Int) {
        // Both stored ints pass through `P.d_2.b0`, and only the first result gets its lowest bit
        // set; the `changed` argument is ignored.
        s.n(
            t,
            u,
            v,
            w,
            x,
            y,
            z,
            A,
            B,
            C,
            D,
            composer,
            P.d_2.b0(E) or 1,
            P.d_2.b0(F)
        )
    }
}
