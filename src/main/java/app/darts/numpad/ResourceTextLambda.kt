/*
 * A single Function2 whose caseIndex picks what is emitted through the composer passed as p1: text
 * rows, text-toolbar labels, icon labels, or a call to one of many render functions. resId is used
 * as a resource id in some cases and as plain digits in case 0. In cases 4 and above, apart from
 * 10 and 11, it is the source of a flag value. Only case 1 returns something other than Unit.
 */
package app.darts.numpad

import K.A3_2
import K.U3_2
import K.V3_2
import app.darts.ui.DartsScreens

/**
 * Resource-backed text lambda.
 */
class ResourceTextLambda(
    val resId: Int,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The no-argument form fixes case 11 with a built-in resource id.
     */
    constructor() : this(2131820664, 11)

    @Suppress("NAME_SHADOWING")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as P.q_2
                // Under 0xb a flag mask of 2 or 6 gives 2, and then composer.z() decides whether
                // composer.O() is called instead of drawing.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Case 0 shows the decimal digits of resId rather than looking it up; for
                    // example, 42 is drawn as the text 42.
                    val text = resId.toString()
                    val style = (composer.m(V3_2.a) as U3_2).g
                    A3_2.b(
                        text, null, (composer.m(K.P_2.a) as K.N_2).n, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
            }
            1 -> {
                val composer = p1 as P.q_2
                // composer.U(-1451087197) is closed by composer.r(false) before the label is
                // returned.
                composer.U(-1451087197)
                // Label of the text toolbar action
                val labelRes = when (resId) {
                    1 -> android.R.string.cut
                    2 -> android.R.string.copy
                    3 -> android.R.string.paste
                    4 -> android.R.string.selectAll
                    else -> throw NullPointerException()
                }
                val label = a.a_2.d0(labelRes, composer)
                composer.r(false)
                // This branch returns the looked-up String rather than Unit.
                return label
            }
            2 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Cases 2 and 3 differ only in the leading Boolean, which is false here and
                    // true in case 3.
                    DartsScreens.renderIconLabel(false, R4.a_2.q, resId, composer, 54)
                }
            }
            3 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    DartsScreens.renderIconLabel(true, R4.a_2.q, resId, composer, 54)
                }
            }
            // From here on, resId is a flag value with bit 0 forced on, so 0 and 1 both become 1.
            // p2 is not read.
            4 -> w5.a_2.x(P.d_2.b0(resId or 1), p1 as P.q_2)
            5 -> s0.c_2.i(P.d_2.b0(resId or 1), p1 as P.q_2)
            6 -> k4.k_2.j(P.d_2.b0(resId or 1), p1 as P.q_2)
            7 -> k4.k_2.l(P.d_2.b0(resId or 1), p1 as P.q_2)
            8 -> k4.o_2.a(P.d_2.b0(resId or 1), p1 as P.q_2)
            9 -> k4.o_2.c(P.d_2.b0(resId or 1), p1 as P.q_2)
            10 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val text = a.a_2.d0(resId, composer)
                    val style = (composer.m(V3_2.a) as U3_2).i
                    A3_2.b(
                        text, null, (composer.m(K.P_2.a) as K.N_2).n, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
            }
            // Same as case 10, except that the color comes from field i instead of n.
            11 -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val text = a.a_2.d0(resId, composer)
                    val style = (composer.m(V3_2.a) as U3_2).i
                    A3_2.b(
                        text, null, (composer.m(K.P_2.a) as K.N_2).i, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
            }
            12 -> io.ktor.utils.io.r_2.d(P.d_2.b0(resId or 1), p1 as P.q_2)
            13 -> E5.b_2.i(P.d_2.b0(resId or 1), p1 as P.q_2)
            14 -> io.ktor.utils.io.y_2.b(P.d_2.b0(resId or 1), p1 as P.q_2)
            15 -> io.ktor.utils.io.y_2.c(P.d_2.b0(resId or 1), p1 as P.q_2)
            16 -> io.ktor.utils.io.y_2.d(P.d_2.b0(resId or 1), p1 as P.q_2)
            17 -> io.ktor.utils.io.y_2.e(P.d_2.b0(resId or 1), p1 as P.q_2)
            18 -> io.ktor.utils.io.y_2.f(P.d_2.b0(resId or 1), p1 as P.q_2)
            19 -> io.ktor.utils.io.y_2.g(P.d_2.b0(resId or 1), p1 as P.q_2)
            20 -> io.ktor.utils.io.y_2.i(P.d_2.b0(resId or 1), p1 as P.q_2)
            21 -> io.ktor.utils.io.y_2.j(P.d_2.b0(resId or 1), p1 as P.q_2)
            22 -> io.ktor.utils.io.C_2.g(P.d_2.b0(resId or 1), p1 as P.q_2)
            23 -> io.ktor.utils.io.C_2.j(P.d_2.b0(resId or 1), p1 as P.q_2)
            else -> i8.a_2.a(P.d_2.b0(resId or 1), p1 as P.q_2)
        }
        return Unit
    }
}
