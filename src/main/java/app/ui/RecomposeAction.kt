/*
 * Wraps a no-argument function, a changed-flags word and a kind into a callable that takes a
 * composer and an int. Invoking it hands the function, the composer and the stored flags with the
 * low bit set to one of sixteen targets picked by kind. The int argument is unused.
 */
package app.ui

import app.navigation.RouteRegistration
import app.dispatch.DispatchThunk
import app.streaks.ui.ConfettiOverlay
import app.streaks.ui.DismissDialog
import app.streaks.ui.forgotPasswordScreen
import app.ui.cards.ActionCard
import app.ui.helpers.ComplexQuad
import app.ui.rows.ActionRow
import app.ui.screens.ActionSurface
import app.ui.screens.ProfileScreen
import io.ktor.utils.io.u

class RecomposeAction(
    val changedFlags: Int,
    val kind: Int,
    val content: kotlin.jvm.functions.Function0<kotlin.Unit>,
) : kotlin.jvm.functions.Function2<P.q_2, Int, kotlin.Unit> {
    override fun invoke(composer: P.q_2, changed: Int) {
        // Kinds 8 to 14, and every value above 14 or below 0, call members of u. For example,
        // changedFlags 2 is forwarded as P.d_2.b0(3).
        when (kind) {
            0 -> ConfettiOverlay(content, composer, P.d_2.b0(changedFlags or 1))
            1 -> ComplexQuad(content as DispatchThunk, composer, P.d_2.b0(changedFlags or 1))
            2 -> ActionSurface(content, composer, P.d_2.b0(changedFlags or 1))
            3 -> DismissDialog(content, composer, P.d_2.b0(changedFlags or 1))
            4 -> forgotPasswordScreen(content as RouteRegistration, composer, P.d_2.b0(changedFlags or 1))
            5 -> ProfileScreen(content as RouteRegistration, composer, P.d_2.b0(changedFlags or 1))
            6 -> ActionCard(content, composer, P.d_2.b0(changedFlags or 1))
            7 -> ActionRow(content, composer, P.d_2.b0(changedFlags or 1))
            8 -> u.a(content, composer, P.d_2.b0(changedFlags or 1))
            9 -> u.b(content, composer, P.d_2.b0(changedFlags or 1))
            10 -> u.c(content, composer, P.d_2.b0(changedFlags or 1))
            11 -> u.h(content, composer, P.d_2.b0(changedFlags or 1))
            12 -> u.i(content, composer, P.d_2.b0(changedFlags or 1))
            13 -> u.p(content, composer, P.d_2.b0(changedFlags or 1))
            14 -> u.q(content, composer, P.d_2.b0(changedFlags or 1))
            else -> u.r(content, composer, P.d_2.b0(changedFlags or 1))
        }
    }
}
