/*
 * Supplies stateless three-argument composable callbacks, one per kind, shared as companion
 * singletons. Kinds 0 and 4 emit nothing. The other kinds read field c from the K.N_2 that
 * composer.m(K.P_2.a) returns, take C.e_2.a, and pass both with a modifier chain to w.p_2.a. They
 * differ only in the number given to c_2.j (6f or 8f) and, for kind 5, an extra a_2.m step.
 */
package app.scoring

class CardContentLambda(
    val kind: Int
) : Function3<Any?, P.q_2, Int, Unit> {
    /**
     * Because invoke reads nothing but kind, each instance can be reused by every caller without
     * carrying state.
     */
    companion object {
        val CARD_CONTENT = CardContentLambda(0)
        val VISIBILITY_FADE = CardContentLambda(1)
        val VISIBILITY_SLIDE = CardContentLambda(2)
        val VISIBILITY_SLIDE_SHORT = CardContentLambda(3)
        val VISIBILITY_SLIDE_PADDED = CardContentLambda(4)

        /**
         * Kind 5 has no case of its own and lands in the else branch of invoke, as would any kind
         * above 5.
         */
        val VISIBILITY_SLIDE_OFFSET = CardContentLambda(5)
    }

    override fun invoke(scope: Any?, composer: P.q_2, changed: Int) {
        when (kind) {
            0 -> {
                // Card without content
            }

            1 -> {
                // The cast throws if the value read through K.P_2.a is not a K.N_2.
                val contentColor = (composer.m(K.P_2.a) as K.N_2).c
                val borderShape = C.e_2.a
                w.p_2.a(
                    0,
                    composer,
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 6f),
                        contentColor, borderShape
                    )
                )

            }

            // Kind 2 uses the same steps and arguments as kind 1, so VISIBILITY_FADE and
            // VISIBILITY_SLIDE produce identical output.
            2 -> {
                val contentColor2 = (composer.m(K.P_2.a) as K.N_2).c
                val edgeFill = C.e_2.a
                w.p_2.a(
                    0,
                    composer,
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 6f),
                        contentColor2, edgeFill
                    )
                )

            }

            3 -> {
                val contentColor3 = (composer.m(K.P_2.a) as K.N_2).c
                val tabFillShape = C.e_2.a
                // Kind 3 differs from kinds 1 and 2 only in passing 8f instead of 6f to c_2.j.
                w.p_2.a(
                    0,
                    composer,
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 8f),
                        contentColor3, tabFillShape
                    )
                )

            }

            4 -> {
                // Card without content
            }

            else -> {
                val contentColor4 = (composer.m(K.P_2.a) as K.N_2).c
                val thinFillShape = C.e_2.a
                w.p_2.a(
                    0,
                    composer,
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.a_2.m(b0.n_2.s, 0.0f, 0.0f, 4f, 0.0f, 11),
                            6f
                        ),
                        contentColor4, thinFillShape
                    )
                )
            }
        }
    }
}
