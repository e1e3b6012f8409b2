/*
 * Draws one horizontal row padded with 6 and 4 and centered vertically, holding an optional icon
 * with a 2-unit spacer, an optional title, and then the body text. Each optional part has its own
 * composer.U group, closed by composer.r(false) whether or not the part is drawn. The row node
 * started with composer.Y() is closed by the final composer.r(true), and the whole row is skipped
 * when the changed mask allows it.
 */
package app.ui

import K.A3_2
import K.U3_2
import K.V3_2
import K.r0_2
import P.X0
import theme.TextScaling

/**
 * modifier is applied to the icon only, not to the row, and iconDescription is used only when
 * iconRes is non-null.
 */
class ElevatedCardLambda(val iconRes: Int?, val titleText: String?, val bodyText: String?, val iconDescription: String?, val modifier: b0.q_2, val emphasized: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as w.v_2
        val composer = p2 as P.q_2
        val changed = (p3 as Number).toInt()
        // 0x51 masks bits 0, 4 and 6; only a result of exactly 16, together with composer.z()
        // returning true, skips the row.
        if ((changed and 0x51) == 16 && composer.z()) {
            composer.O()
        } else {
            val base = b0.n_2.s
            val rowPadding = androidx.compose.foundation.layout.a_2.k(base, 6f, 4f)
            val centerVertically = b0.b_2.D
            val rowPolicy = w.W_2.a(w.l_2.a, centerVertically, composer, 48)
            val keyHash = composer.P_3
            val locals = composer.o()
            val rowModifier = b0.a_2.d(composer, rowPadding)
            val createNode = A0.k_2.b
            if (composer.a !is P.e_2) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(createNode)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, rowPolicy, A0.k_2.f)
            P.d_2.X(composer, locals, A0.k_2.e)
            val setKeyHash = A0.k_2.g
            if (composer.O || composer.J() != keyHash) {
                j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
            }
            P.d_2.X(composer, rowModifier, A0.k_2.d)
            composer.U(1750473243)
            val icon = iconRes
            if (icon != null) {
                val painterResource = U8.J_2.Z(icon, composer, 0)
                val color = (composer.m(K.P_2.a) as K.N_2).i
                r0_2.a(painterResource, iconDescription, modifier, color, composer, 8, 0)
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(base, 2f))
            }
            composer.r(false)
            composer.U(1750486030)
            val title = titleText
            if (title != null) {
                // The title always gets one trailing space appended before it is drawn.
                val str = title + " "
                val titleStyle: J0.K_2
                // Both branches build the same style from typography slot o, with its size passed
                // through TextScaling.fixed; they differ only in the group key given to
                // composer.U.
                if (emphasized) {
                    composer.U(-717865603)
                    val typography: X0 = V3_2.a
                    titleStyle = J0.K_2.b((composer.m(typography) as U3_2).o, 0L, TextScaling.fixed((composer.m(typography) as U3_2).o.a.b, composer), null, null, null, 0L, null, 0, 0L, null, null, 16777213)
                    composer.r(false)
                } else {
                    composer.U(-717640419)
                    val typography: X0 = V3_2.a
                    titleStyle = J0.K_2.b((composer.m(typography) as U3_2).o, 0L, TextScaling.fixed((composer.m(typography) as U3_2).o.a.b, composer), null, null, null, 0L, null, 0, 0L, null, null, 16777213)
                    composer.r(false)
                }
                A3_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0, 3072, 57342)
            }
            composer.r(false)
            // The body style uses slot c with a size of 18 through Na.d_2.z and TextScaling.fixed,
            // and the value from U0.i_2(2) is passed as center.
            val bodyStyle = J0.K_2.b((composer.m(V3_2.a) as U3_2).c, 0L, TextScaling.fixed(Na.d_2.z(18), composer), null, null, null, 0L, null, 0, 0L, null, null, 16777213)
            val center = U0.i_2(2)
            A3_2.b(bodyText, null, 0L, 0L, null, null, null, 0L, null, center, 0L, 2, false, 1, 0, null, bodyStyle, composer, 0, 3120, 54782)
            composer.r(true)
        }
        return Unit
    }
}
