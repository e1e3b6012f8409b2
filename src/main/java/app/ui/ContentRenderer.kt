/*
 * Draws one of two pieces of content from a composer callback, chosen by the constructor that
 * built the instance: a text label read from an object reference, or a box sized from a packed
 * Long. Both constructors fill the same three fields, setting kind to 0 for the label and 1 for
 * the size, so kind never holds any other value. Each branch first checks the incoming changed
 * bits and may call only composer.O() instead of drawing.
 */
package app.ui

import K.A3_2
import K.U3_2
import K.V3_2
import app.compose.util.applyCompositeKeyHash
import app.ui.screens.spOf

class ContentRenderer : kotlin.jvm.functions.Function2<P.q_2, Int, kotlin.Unit> {
    /**
     * Fixed per constructor: 0 selects the label branch and 1 the sized branch.
     */
    val kind: Int
    /**
     * In kind 0 this is passed straight to A3_2.b after the modifier; in kind 1 it is decoded into
     * a width and a height.
     */
    val packedValue: Long
    /**
     * Holds the Ref.ObjectRef in kind 0 and the base modifier in kind 1, and the matching branch
     * casts it back.
     */
    val target: Any?

    constructor(packedValue: Long, modifier: b0.q_2) {
        kind = 1
        this.packedValue = packedValue
        target = modifier
    }

    constructor(label: kotlin.jvm.internal.Ref.ObjectRef<*>, packedValue: Long) {
        kind = 0
        target = label
        this.packedValue = packedValue
    }

    override fun invoke(composer: P.q_2, changed: Int) {
        when (kind) {
            0 -> {
                // The mask 0xb keeps bits 0, 1 and 3. Changed 6 gives 0b0110 and 0b1011 = 2, so
                // with composer.z() true nothing is drawn; changed 7 gives 3 and draws.
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = b0.n_2.s
                    // The element is read on each invoke rather than captured at construction, and
                    // a non-String element throws ClassCastException.
                    val text = (target as kotlin.jvm.internal.Ref.ObjectRef<*>).element as String
                    val style = J0.K_2.b(
                        (composer.m(V3_2.a) as U3_2).l, 0L, spOf(11), null, O0.t_2(1), null, 0L,
                        null, 0, 0L, null, null, 16777205,
                    )
                    A3_2.b(
                        text, modifier, packedValue, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style,
                        composer, 48, 3120, 55288,
                    )
                }
            }
            else -> {
                // This branch masks with 3 only, so changed 6 also gives 2, while changed 5 gives
                // 1 and draws.
                if ((changed and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val size = packedValue
                    // packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        composer.U(1828881000)
                        // Width and height both come out of the one Long through V0.g_2.b and
                        // V0.g_2.a, and then both are applied to the target modifier.
                        val width = V0.g_2.b(size)
                        val height = V0.g_2.a(size)
                        val sized = androidx.compose.foundation.layout.c_2.i(target as b0.q_2, width, height, 0.0f, 0.0f, 12)
                        val measurePolicy = w.p_2.e(b0.b_2.t, false)
                        val hash = composer.P_3
                        val locals = composer.o()
                        val materialized = b0.a_2.d(composer, sized)
                        val factory = A0.k_2.b
                        if (composer.a !is P.e_2<*>) {
                            P.d_2.K()
                        }
                        // The steps from Y to the closing r(true) and r(false) form one sequence.
                        // When composer.O is set the factory goes to composer.n, otherwise h0 is
                        // called, and in both cases the measure policy, locals, hash and modifier
                        // are then written through P.d_2.X.
                        composer.Y()
                        if (composer.O) {
                            composer.n(factory)
                        } else {
                            composer.h0()
                        }
                        P.d_2.X(composer, measurePolicy, A0.k_2.f)
                        P.d_2.X(composer, locals, A0.k_2.e)
                        val setHash = A0.k_2.g
                        // The hash is written only when composer.O is set or composer.J() differs
                        // from the hash read earlier, which avoids writing an equal value again.
                        if (composer.O || composer.J() != hash) {
                            applyCompositeKeyHash(hash, composer, hash, setHash)
                        }
                        P.d_2.X(composer, materialized, A0.k_2.d)
                        D.e_2.b(0, 1, composer, null)
                        composer.r(true)
                        composer.r(false)
                    } else {
                        // With the unspecified marker no size is applied, and the target modifier
                        // is passed to D.e_2.b unchanged.
                        composer.U(1829217412)
                        D.e_2.b(0, 0, composer, target as b0.q_2)
                        composer.r(false)
                    }
                }
            }
        }
    }
}
