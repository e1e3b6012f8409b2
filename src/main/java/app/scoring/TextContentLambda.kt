/*
 * Renders the captured text in one of five layouts chosen by kind, reading colors through K.P_2.a
 * and text styles through K.V3_2.a from the composer. Kinds 0 to 2 hand text to one or two calls:
 * K.C0.i with a LabelLambda, a painter call followed by K.A3_2.b, or K.A3_2.b with defaults. Kinds
 * 3 and above emit a node inline and then write text followed by a second string loaded through
 * a.a_2.d0.
 */
package app.scoring

import app.labels.LabelLambda

class TextContentLambda(
    val text: String,
    val kind: Int
) : Function3<Any?, P.q_2, Int, Unit> {
    override fun invoke(scope: Any?, composer: P.q_2, changed: Int) {
        when (kind) {
            0 -> {
                val colorScheme = composer.m(K.P_2.a) as K.N_2
                // Only this branch uses scope, cast to K.J3, so kind 0 throws for any other scope
                // type. Here text reaches the output only through LabelLambda(text, 1).
                K.C0.i(
                    scope as K.J3, null, 0L, null, 0L, colorScheme.o, 0.0f, 0.0f,
                    X.i_2.c(-1928078837, LabelLambda(text, 1), composer),
                    composer, 100663304, 111
                )
            }

            1 -> {
                val painter = U8.J_2.Z(2131165445, composer, 0)
                val colorLocal = K.P_2.a
                val colorScheme2 = composer.m(colorLocal) as K.N_2
                // text is passed both here, alongside the painter, and again below as the visible
                // string; both calls take field n of the K.N_2 read through K.P_2.a.
                K.r0_2.a(painter, text, null, colorScheme2.n, composer, 8, 4)
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(b0.n_2.s, 6f))

                val typography = composer.m(K.V3_2.a) as K.U3_2
                val colorScheme3 = composer.m(colorLocal) as K.N_2
                val textAlign = U0.i_2(1)
                K.A3_2.b(
                    text, null, colorScheme3.n, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0,
                    null, typography.h, composer, 0, 0,
                    65018
                )
            }

            2 -> {
                // Every optional argument is left at zero or null, so no color, style or alignment
                // is taken from the composer.
                K.A3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0,
                    131070
                )
            }

            3 -> {
                // The modifier starts from c_2.c, applies a_2.d with a painter loaded by U8.J_2.Z,
                // then applies a_2.j with 16f.
                val modifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.ui.draw.a_2.d(
                        androidx.compose.foundation.layout.c_2.c,
                        U8.J_2.Z(2131165324, composer, 0), null, y0.j_2.e, 0.0f, null, 54
                    ),
                    16f
                )
                val measurePolicy = w.t_2.a(w.l_2.c, b0.b_2.E, composer, 48)

                // Column node, emitted inline
                val keyHash = composer.P_3
                val localMap = composer.o()
                val materialized = b0.a_2.d(composer, modifier)
                val factory = A0.k_2.b
                // If composer.a is not a P.e_2, P.d_2.K() is called and a NullPointerException is
                // thrown before composer.Y(), so nothing after this guard runs.
                if (composer.a !is P.e_2) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                // Exactly one of composer.n(factory) and composer.h0() runs, depending on
                // composer.O.
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, measurePolicy, A0.k_2.f)
                P.d_2.X(composer, localMap, A0.k_2.e)
                val setKeyHash = A0.k_2.g
                // j3.g_2.r runs when composer.O is true or when composer.J() differs from the
                // keyHash read at the start of the branch; otherwise that step is skipped.
                if (composer.O || composer.J() != keyHash) {
                    j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                P.d_2.X(composer, materialized, A0.k_2.d)

                val typographyLocal = K.V3_2.a
                val titleStyle = (composer.m(typographyLocal) as K.U3_2).f
                val colorLocal = K.P_2.a
                val colorScheme4 = composer.m(colorLocal) as K.N_2
                K.A3_2.b(
                    text, null, colorScheme4.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0,
                    65530
                )

                // The second string comes from a.a_2.d0 rather than from text. Its color passes
                // field h, the same field used for the first line, through i0.v_2.b with 0.85f.
                val secondary = a.a_2.d0(2131821195, composer)
                val labelSoft = (composer.m(typographyLocal) as K.U3_2).k
                K.A3_2.b(
                    secondary, null, i0.v_2.b(0.85f, (composer.m(colorLocal) as K.N_2).h), 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0,
                    null, labelSoft, composer, 0, 0,
                    65530
                )
                // composer.r(true) is the last step, after both text calls; any new exit added
                // between composer.Y() and here would skip it.
                composer.r(true)
            }

            else -> {
                // Differs from kind 3 in three ways: the modifier starts from c_2.c(c_2.a, 84f)
                // with no painter step, the first line takes field o, and a different string is
                // loaded whose color is field A used as is.
                val modifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 84f),
                    16f
                )
                val measurePolicy = w.t_2.a(w.l_2.c, b0.b_2.E, composer, 48)

                // Column node, emitted inline
                val keyHash = composer.P_3
                val localMap = composer.o()
                val materialized = b0.a_2.d(composer, modifier)
                val factory = A0.k_2.b
                if (composer.a !is P.e_2) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, measurePolicy, A0.k_2.f)
                P.d_2.X(composer, localMap, A0.k_2.e)
                val setKeyHash = A0.k_2.g
                if (composer.O || composer.J() != keyHash) {
                    j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                P.d_2.X(composer, materialized, A0.k_2.d)

                val typographyLocal = K.V3_2.a
                val titleStyle = (composer.m(typographyLocal) as K.U3_2).f
                val colorLocal = K.P_2.a
                val scheme = composer.m(colorLocal) as K.N_2
                K.A3_2.b(
                    text, null, scheme.o, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0,
                    65530
                )

                val primary = a.a_2.d0(2131821187, composer)
                val labelSoft2 = (composer.m(typographyLocal) as K.U3_2).k
                K.A3_2.b(
                    primary, null, (composer.m(colorLocal) as K.N_2).A, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0,
                    null, labelSoft2, composer, 0, 0,
                    65530
                )
                composer.r(true)
            }
        }
    }

}
