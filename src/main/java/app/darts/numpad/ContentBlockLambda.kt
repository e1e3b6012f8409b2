/*
 * A single Function2 type whose behaviour is chosen by caseIndex. Case 0 handles a pair of
 * integers. Cases 1, 2 and every higher index take a composer and an integer flag mask and emit UI
 * through them. The five untyped fields are cast to different types in each case, so values given
 * to the primary constructor must match what that case expects, or invoke fails with
 * ClassCastException. The secondary constructor only ever builds case 0, and every case returns
 * Unit.
 */
package app.darts.numpad

import B0.B0_2
import K.A3_2
import K.C0
import K.N3_2
import K.U3_2
import K.V3_2
import P.Z_2
import P.f0_2

/**
 * Content block lambda for layout composables.
 */
class ContentBlockLambda(
    val primary: Any?,
    val extra: Any?,
    val handler: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    // Case 0: either records the pressed range or forwards the first value to the handler
    constructor(
        isLocked: Z_2<Any?>,
        numpad: Function1<Any?, Any?>,
        lockedStart: f0_2,
        lockedEnd: f0_2,
        isVisible: Z_2<Any?>
    ) : this(
        primary = isLocked,
        extra = isVisible,
        handler = numpad,
        secondary = lockedStart,
        tertiary = lockedEnd,
        caseIndex = 0
    )

    /**
     * Dispatches on caseIndex. In case 0, p1 and p2 are integers; in the other cases they are a
     * composer and a flag mask.
     */
    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Both arguments must be Number instances, and toInt truncates, so 3.9 becomes 3.
                val start = (p1 as Number).toInt()
                val end = (p2 as Number).toInt()
                // When primary's value is true, both ends are recorded and extra's value is set to
                // true. Otherwise only start goes to handler and end is dropped; for example,
                // invoke(2, 5) with the flag false calls handler(2).
                if ((primary as Z_2<*>).value as Boolean) {
                    (secondary as f0_2).k(start)
                    (tertiary as f0_2).k(end)
                    (extra as Z_2<Any?>).value = true
                } else {
                    (handler as Function1<Any?, Any?>).invoke(start)
                }
            }
            1 -> {
                val composer = p1 as P.q_2
                // Masking with 0xb keeps bits 0, 1 and 3. A mask of 2 or 6 gives 2, and if
                // composer.z() is also true, composer.O() replaces all emission; a mask of 3 gives
                // 3 and always emits.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Column node: measure policy, locals, key hash and modifier
                    val alignment = b0.b_2.F
                    val modifier = b0.n_2.s
                    val measurePolicy = w.t_2.a(w.l_2.c, alignment, composer, 48)
                    val keyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.k_2.b
                    // The node is only built when composer.a is a P.e_2. Otherwise P.d_2.K() runs
                    // and a NullPointerException is thrown before anything is emitted.
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                        throw NullPointerException()
                    }
                    composer.Y()
                    // composer.O chooses between creating the node from factory and calling
                    // composer.h0(); the setters below run on both paths.
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, measurePolicy, A0.k_2.f)
                    P.d_2.X(composer, localMap, A0.k_2.e)
                    val setKeyHash = A0.k_2.g
                    // The key hash is written only when composer.O is set or the value read by
                    // composer.J() differs, so an unchanged hash is not rewritten.
                    if (composer.O || composer.J() != keyHash) {
                        j3.g_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    // Case 1 casts handler, secondary, primary, extra and tertiary to these five
                    // types and hands them to E4.b_2 with case 1.
                    val handlerValue = handler as q0.a_2
                    val secondaryValue = secondary as na.e_2
                    val primaryValue = primary as B0_2
                    val extraValue = extra as String
                    val tertiaryValue = tertiary as N3_2
                    C0.f(
                        E4.b_2(primaryValue, extraValue, handlerValue, secondaryValue, tertiaryValue, 1),
                        null, false, null, null, H4.e_2.d, composer, 196608, 30
                    )
                    val label = a.a_2.d0(2131820669, composer)
                    val style = (composer.m(V3_2.a) as U3_2).n
                    A3_2.b(
                        label, null, (composer.m(K.P_2.a) as K.N_2).o, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                    // Pairs with the composer.Y() call above; the C0.f and A3_2.b output sits
                    // between the two calls.
                    composer.r(true)
                }
            }
            2 -> {
                val composer = p1 as P.q_2
                // This case masks with 3 instead of 0xb, so only bits 0 and 1 count: 2 and 6 both
                // give 2, while 7 gives 3.
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val primaryValue = primary as m2.k_2
                    val primaryChanged = composer.j(primaryValue)
                    val extraValue = extra as n2.n_2
                    // The two change checks are joined with a non-short-circuit or, so composer.h
                    // is still called when primaryChanged is already true.
                    val invalid = primaryChanged or composer.h(extraValue)
                    // Reuse the remembered effect unless an input changed
                    var effect = composer.J()
                    // A new effect is built by B4.p_2 and stored with composer.e0 when either
                    // input changed or the value read back equals the P.m_2.a sentinel. Otherwise
                    // the earlier effect is reused.
                    if (invalid || effect === P.m_2.a) {
                        effect = B4.p_2(secondary as Z.r_2, primaryValue, extraValue, 20)
                        composer.e0(effect)
                    }
                    P.d_2.d(primaryValue, effect as Function1<*, *>, composer)
                    val tertiaryValue = tertiary as n2.m_2
                    // The fixed key -497631156 goes to X.i_2.c together with the lambda from A4.I,
                    // and tertiary must be an n2.m_2 here.
                    val content = X.i_2.c(-497631156, A4.I(tertiaryValue, 13, primaryValue), composer)
                    j6.a_2.b(primaryValue, handler as Y.g_2, content, composer, 384)
                }
            }
            else -> {
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = b0.n_2.s
                    val columnModifier = i8.c_2.H(androidx.compose.foundation.layout.c_2.c, i8.c_2.A(composer))
                    val columnPolicy = w.t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.o()
                    val columnMaterialized = b0.a_2.d(composer, columnModifier)
                    val factory = A0.k_2.b
                    // The applier check runs once, and its result is reused for both the column
                    // and the nested box.
                    val validApplier = composer.a is P.e_2
                    if (!validApplier) {
                        P.d_2.K()
                        throw NullPointerException()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    // The setter values are held in locals so that the box node below applies the
                    // same setters in the same order.
                    val setMeasurePolicy = A0.k_2.f
                    P.d_2.X(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = A0.k_2.e
                    P.d_2.X(composer, columnLocals, setLocals)
                    val setKeyHash = A0.k_2.g
                    if (composer.O || composer.J() != columnKeyHash) {
                        j3.g_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = A0.k_2.d
                    P.d_2.X(composer, columnMaterialized, setModifier)
                    // Nested box node filling the remaining space
                    val boxModifier = w.v_2.b(modifier, 1.0f)
                    val boxPolicy = w.p_2.e(b0.b_2.s, false)
                    val boxKeyHash = composer.P_3
                    val boxLocals = composer.o()
                    val boxMaterialized = b0.a_2.d(composer, boxModifier)
                    if (!validApplier) {
                        P.d_2.K()
                        throw NullPointerException()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, boxPolicy, setMeasurePolicy)
                    P.d_2.X(composer, boxLocals, setLocals)
                    if (composer.O || composer.J() != boxKeyHash) {
                        j3.g_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    P.d_2.X(composer, boxMaterialized, setModifier)
                    // In this case handler is cast to a nullable Int, and secondary and tertiary
                    // to B3.d_2.
                    io.ktor.utils.io.u.d(
                        handler as Int?, null, false, secondary as B3.d_2, tertiary as B3.d_2, composer,
                        298032, 4
                    )
                    // Closes the box opened by the second composer.Y(), so the bar below is
                    // emitted into the column.
                    composer.r(true)
                    val barModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.a_2.b(
                            modifier, (composer.m(K.P_2.a) as K.N_2).h, i0.M_2.a
                        ).B(androidx.compose.foundation.layout.c_2.a), 74
                    )
                    val barStyle = x4.e_2.u
                    // In this case primary and extra must be Function0 values.
                    Q8.a_2.w(barModifier, primary as Function0<*>, extra as Function0<*>, false, barStyle, composer, 27648)
                    // Closes the column opened by the first composer.Y().
                    composer.r(true)
                }
            }
        }
        // Every case falls through to here and returns Unit.
        return Unit
    }
}
