/*
 * Builds a legend card: a title above a row whose two halves list nine score-band counts, five on
 * the left and four on the right. Every layout node is set up the same way. First its policy, key
 * hash, locals and modifier are computed and composer.a is checked to be a P.e_2. Then n or h0 is
 * called depending on composer.O, and the values are pushed through P.d_2.X and the key-hash
 * setter. Nodes nest as an outer column, a row and two inner columns.
 */
package app.preview

import K.A3_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import legend.ScoreBandLabel
import w.W_2
import w.Z_2
import w.v_2

/**
 * Each count is passed with the label that shares its number, e.g. count140 with 140+.
 */
class BandLegendCard(
    val count160: Int, val count140: Int, val count120: Int, val count100: Int,
    val count80: Int, val count60: Int, val count40: Int, val count20: Int, val count0: Int
) : Function3<v_2, P.q_2, Int, Unit> {
    /**
     * With i = 16, i and 0x51 gives 16, and the body is skipped if composer.z() is also true. With
     * i = 17 the masked value is 17, so the whole tree is emitted.
     */
    override fun invoke(scope: v_2, composer: P.q_2, i: Int) {
        // Nothing changed and the composer may skip this group
        if ((i and 0x51) == 16 && composer.z()) {
            composer.O()
        } else {
            val base = b0.n_2.s
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(base, 16f)
            val columnArrangement = w.l_2.c
            val columnAlignment = b0.b_2.E

            // Outer column: title above the two halves of the legend
            val columnPolicy = w.t_2.a(columnArrangement, columnAlignment, composer, 0)
            val columnKeyHash = composer.P_3
            val columnLocals = composer.o()
            val columnModifier = b0.a_2.d(composer, paddedModifier)
            val nodeConstructor = A0.k_2.b
            // Computed once and checked again before every node. When false, P.d_2.K() runs and,
            // if it returns, a NullPointerException ends the call. A false value already stops the
            // call at this first check, so the later checks of the same flag can only pass.
            val hasApplier = composer.a is P.e_2
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(nodeConstructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = A0.k_2.f
            P.d_2.X(composer, columnPolicy, setMeasurePolicy)
            val setLocals = A0.k_2.e
            P.d_2.X(composer, columnLocals, setLocals)
            val setKeyHash = A0.k_2.g
            // The setter is skipped only when composer.O is false and composer.J() already equals
            // the captured hash, so an unchanged hash is not written again.
            if (composer.O || composer.J() != columnKeyHash) {
                j3.g_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = A0.k_2.d
            P.d_2.X(composer, columnModifier, setModifier)
            // The text comes from a.a_2.d0 with a fixed integer. The third argument is N_2.A read
            // through P_2.a, the same value ChangeCard uses as its zero-change tint.
            val title = a.a_2.d0(2131821215, composer)
            val titleStyle = (composer.m(V3_2.a) as U3_2).k
            A3_2.b(title, null, (composer.m(P_2.a) as N_2).A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65530)

            // Row holding the two halves
            val rowPolicy = W_2.a(w.l_2.a, b0.b_2.B, composer, 0)
            val rowKeyHash = composer.P_3
            val rowLocals = composer.o()
            val rowModifier = b0.a_2.d(composer, base)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(nodeConstructor)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, rowPolicy, setMeasurePolicy)
            P.d_2.X(composer, rowLocals, setLocals)
            if (composer.O || composer.J() != rowKeyHash) {
                j3.g_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            P.d_2.X(composer, rowModifier, setModifier)

            // Left half: 160+ down to 80+
            val rowScope = Z_2.a
            // Both halves pass 0.5f and true to rowScope.a on base rather than paddedModifier, so
            // they are built alike and do not repeat the outer 16f.
            val leftWeighted = rowScope.a(base, 0.5f, true)
            val leftPolicy = w.t_2.a(columnArrangement, columnAlignment, composer, 0)
            val leftKeyHash = composer.P_3
            val leftLocals = composer.o()
            val leftModifier = b0.a_2.d(composer, leftWeighted)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(nodeConstructor)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, leftPolicy, setMeasurePolicy)
            P.d_2.X(composer, leftLocals, setLocals)
            if (composer.O || composer.J() != leftKeyHash) {
                j3.g_2.r(leftKeyHash, composer, leftKeyHash, setKeyHash)
            }
            P.d_2.X(composer, leftModifier, setModifier)
            ScoreBandLabel(count160, 6, composer, "160+")
            ScoreBandLabel(count140, 6, composer, "140+")
            ScoreBandLabel(count120, 6, composer, "120+")
            ScoreBandLabel(count100, 6, composer, "100+")
            ScoreBandLabel(count80, 6, composer, "80+")
            // First of the four r(true) calls, one per Y() block; it follows the left column's
            // five labels and comes before the 8f item and the right half.
            composer.r(true)

            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(base, 8f))

            // Right half: 60+ down to 0+
            val rightWeighted = rowScope.a(base, 0.5f, true)
            val rightPolicy = w.t_2.a(columnArrangement, columnAlignment, composer, 0)
            val rightKeyHash = composer.P_3
            val rightLocals = composer.o()
            val rightModifier = b0.a_2.d(composer, rightWeighted)
            if (!hasApplier) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(nodeConstructor)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, rightPolicy, setMeasurePolicy)
            P.d_2.X(composer, rightLocals, setLocals)
            if (composer.O || composer.J() != rightKeyHash) {
                j3.g_2.r(rightKeyHash, composer, rightKeyHash, setKeyHash)
            }
            P.d_2.X(composer, rightModifier, setModifier)
            ScoreBandLabel(count60, 6, composer, "60+")
            ScoreBandLabel(count40, 6, composer, "40+")
            ScoreBandLabel(count20, 6, composer, "20+")
            ScoreBandLabel(count0, 6, composer, "0+")
            // These three follow the right column, the row and the outer column, the reverse of
            // the order in which they were opened.
            composer.r(true)
            composer.r(true)
            composer.r(true)
        }
    }
}
