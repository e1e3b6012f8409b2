/*
 * Wraps a lambda object and ten stored arguments as a two-argument function so they can be
 * forwarded to its `m` method later.
 */
package X

import P.q_2

class a_2(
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
    val D: Int
) : (q_2, Int) -> Unit {
    override fun invoke(composer: q_2, changed: Int) {
        // The composer argument goes through, while `changed` is ignored; D is passed once with
        // its lowest bit set and once unchanged.
        s.m(t, u, v, w, x, y, z, A, B, C, composer, D or 1, D)
    }
}
