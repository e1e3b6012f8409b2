/*
 * Builds a card showing a value to one decimal place with a caption, and beside it an icon and
 * signed text for a change. Nodes open in the same sequence as in BandLegendCard and nest as an
 * outer column, a full-width row, a value column and a change row. The icon, its description and
 * its tint all split change the same way: above zero, exactly zero, and everything else.
 */
package app.preview

import K.A3_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import K.r0_2
import U8.J_2
import theme.ColorTokens
import w.W_2
import w.v_2

/**
 * value only feeds the formatted text; change picks the icon, the description, the tint and the
 * sign prefix.
 */
class ChangeCard(val value: Double, val change: Double) : Function3<v_2, P.q_2, Int, Unit> {
    override fun invoke(scope: v_2, composer: P.q_2, i: Int) {
        // Nothing changed and the composer may skip this group
        if ((i and 0x51) == 16 && composer.z()) {
            composer.O()
        } else {
            val base = b0.n_2.s
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            // 84f is applied to fillWidth through c_2.c first, then 16f through a_2.j, and the
            // result is used only for the outer column; the inner nodes start from fillWidth or
            // base.
            val cardModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(fillWidth, 84f), 16f)
            val columnArrangement = w.l_2.c
            val columnAlignment = b0.b_2.E

            // Outer column
            val columnPolicy = w.t_2.a(columnArrangement, columnAlignment, composer, 0)
            val columnKeyHash = composer.P_3
            val columnLocals = composer.o()
            val columnModifier = b0.a_2.d(composer, cardModifier)
            val nodeConstructor = A0.k_2.b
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
            if (composer.O || composer.J() != columnKeyHash) {
                j3.g_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = A0.k_2.d
            P.d_2.X(composer, columnModifier, setModifier)

            // Full-width row: value on one side, change on the other
            val centerVertically = b0.b_2.C
            val rowPolicy = W_2.a(w.l_2.g, centerVertically, composer, 54)
            val rowKeyHash = composer.P_3
            val rowLocals = composer.o()
            val rowModifier = b0.a_2.d(composer, fillWidth)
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

            // Value with its caption
            val valuePolicy = w.t_2.a(columnArrangement, columnAlignment, composer, 0)
            val valueKeyHash = composer.P_3
            val valueLocals = composer.o()
            val valueModifier = b0.a_2.d(composer, base)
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
            P.d_2.X(composer, valuePolicy, setMeasurePolicy)
            P.d_2.X(composer, valueLocals, setLocals)
            if (composer.O || composer.J() != valueKeyHash) {
                j3.g_2.r(valueKeyHash, composer, valueKeyHash, setKeyHash)
            }
            P.d_2.X(composer, valueModifier, setModifier)
            // String.format uses the default locale, so 3.14159 shows as 3.1, or as 3,1 where a
            // comma is the decimal mark.
            val valueText = String.format("%.1f", value)
            val typographyLocal = V3_2.a
            A3_2.b(valueText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.m(typographyLocal) as U3_2).f,
                composer, 0, 0, 65534)
            val caption = a.a_2.d0(2131821191, composer)
            val captionStyle = (composer.m(typographyLocal) as U3_2).k
            val colorSchemeLocal = P_2.a
            A3_2.b(caption, null, (composer.m(colorSchemeLocal) as N_2).A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer,
                0, 0, 65530)
            // Matches the value column's Y() block; the three r(true) calls at the end follow, in
            // order, the change row, the full-width row and the outer column.
            composer.r(true)

            // Trend icon and signed change
            val changeRowPolicy = W_2.a(w.l_2.a, centerVertically, composer, 48)
            val changeKeyHash = composer.P_3
            val changeLocals = composer.o()
            val changeModifier = b0.a_2.d(composer, base)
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
            P.d_2.X(composer, changeRowPolicy, setMeasurePolicy)
            P.d_2.X(composer, changeLocals, setLocals)
            if (composer.O || composer.J() != changeKeyHash) {
                j3.g_2.r(changeKeyHash, composer, changeKeyHash, setKeyHash)
            }
            P.d_2.X(composer, changeModifier, setModifier)
            val change = this.change
            // The three-way test runs on the raw double, not the rounded text. 0.04 takes the
            // above-zero icon even though its text reads +0.0. -0.0 compares equal to 0.0 and
            // takes the zero branch. NaN fails both tests and falls to the last branch.
            val icon = J_2.Z(if (change > 0.0) 2131165568 else if (change == 0.0) 2131165567 else 2131165566, composer, 0)
            val iconDescription = a.a_2.d0(if (change > 0.0) 2131820812 else if (change == 0.0) 2131820811 else 2131820810, composer)
            // U(2077773497) and r(false) bracket only the tint choice. Inside it, composer.m is
            // read only when change is exactly zero; the other two cases use fixed ColorTokens
            // values.
            composer.U(2077773497)
            val tint = if (change > 0.0) ColorTokens.positiveChange else if (change == 0.0) (composer.m(colorSchemeLocal) as N_2).A else ColorTokens.negativeChange
            composer.r(false)
            r0_2.a(icon, iconDescription, null, tint, composer, 8, 4)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(base, 4f))
            // Only values above zero get a plus sign added; negative ones keep the minus from
            // String.format, e.g. 1.26 gives +1.3 and -0.7 gives -0.7.
            A3_2.b(if (change > 0.0) "+" + String.format("%.1f", change) else String.format("%.1f", change), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.m(typographyLocal) as U3_2).k, composer, 0, 0, 65534)
            composer.r(true)
            composer.r(true)
            composer.r(true)
        }
    }
}
