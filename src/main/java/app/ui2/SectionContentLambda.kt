package app.ui2

import K.A3_2
import K.U3_2
import K.V3_2
import P.q_2
import components.CallbackLambda
import kotlin.jvm.internal.Lambda
import w.t_2

//region SectionContentLambda
/**
* A [Function2] implementation that renders small section blocks.
*
* The behavior of `invoke` depends on the [caseIndex] discriminator:
* - 0: Recomposes [StreakDialogs.showStreakInfo] with [titleRes] and [action].
* - 1: Renders a centered column with a title, the sections for [titleRes] and [messageRes]
*   and a button bound to [action].
* - 2: Renders a centered column with the [titleRes] and [messageRes] texts and a button
*   whose click invokes [action].
* - else: Recomposes `io.ktor.utils.io.u.g` with [titleRes] and [action].
*/
class SectionContentLambda(
    /**
     * Value shown by the section; a string resource id in variant 2.
     */
    @JvmField val titleRes: Int,
    /**
     * Second value of the section; a string resource id in variant 2 and the
     * caller's changed flags in variants 0 and else.
     */
    @JvmField val messageRes: Int,
    /**
     * Action bound to the section's button.
     */
    @JvmField val action: Function0<Unit>,
    /**
     * Discriminator selecting which variant of content to render.
     */
    @JvmField val caseIndex: Int
) : Lambda<Unit>(2), Function2<q_2, Int, Unit> {
    /**
     * Without an explicit index, this constructor selects variant 1.
     */
    constructor(titleRes: Int, messageRes: Int, action: Function0<Unit>) : this(titleRes, messageRes, action, 1)

    /**
     * Variant 2 uses a fixed title and message resource id, and only the action comes from the
     * caller.
     */
    constructor(action: Function0<Unit>) : this(2131821084, 2131821083, action, 2)

    override operator fun invoke(composer: q_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // In this variant messageRes carries the caller's changed flags. Bit 0 is forced
                // on before b0, so 0 becomes 1 and 4 becomes 5.
                val flags = P.d_2.b0(messageRes or 1)
                StreakDialogs.showStreakInfo(titleRes, this.action, composer, flags)
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val horizontalAlignment = b0.b_2.F
                    val modifier = b0.n_2.s
                    val columnMeasurePolicy = t_2.a(w.l_2.c, horizontalAlignment, composer, 48)
                    val compoundKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.k_2.b
                    // Emits the column layout node and applies its measure policy, locals, key hash and modifier.
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, columnMeasurePolicy, A0.k_2.f)
                    P.d_2.X(composer, localMap, A0.k_2.e)
                    val setCompositeKeyHash = A0.k_2.g
                    if (composer.O || composer.J() != compoundKeyHash) {
                        j3.g_2.r(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8f))
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    // Variant 1 takes its title from a fixed resource. titleRes goes to
                    // showStreakValue instead, and messageRes goes to showMessageText.
                    val title = a.a_2.d0(2131820711, composer)
                    val titleStyle = (composer.m(V3_2.a) as U3_2).g
                    A3_2.b(title, fillMaxWidth, 0L, 0L, null, null, null, 0L, null, U0.i_2(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65020)
                    // The spacers here total 8 + 36 + 16 + 20 + 36 + 16 = 132. largeSpace and
                    // mediumSpace are each used twice, so changing one moves two gaps.
                    val largeSpace = 36f
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, largeSpace))
                    StreakDialogs.showStreakValue(titleRes, composer, 0)
                    val mediumSpace = 16f
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, mediumSpace))
                    StreakDialogs.showStreakHint(0, composer)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 20f))
                    StreakDialogs.showMessageText(messageRes, composer, 0)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, largeSpace))
                    // The action goes straight to u.b here, while variant 2 wraps it in a
                    // remembered CallbackLambda first.
                    io.ktor.utils.io.u.b(this.action, composer, 0)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, mediumSpace))
                    composer.r(true)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val horizontalAlignment = b0.b_2.F
                    val modifier = b0.n_2.s
                    val columnMeasurePolicy = t_2.a(w.l_2.c, horizontalAlignment, composer, 48)
                    val compoundKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.k_2.b
                    // Emits the column layout node and applies its measure policy, locals, key hash and modifier.
                    if (composer.a !is P.e_2) {
                        P.d_2.K()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(factory)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, columnMeasurePolicy, A0.k_2.f)
                    P.d_2.X(composer, localMap, A0.k_2.e)
                    val setCompositeKeyHash = A0.k_2.g
                    if (composer.O || composer.J() != compoundKeyHash) {
                        j3.g_2.r(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    P.d_2.X(composer, materialized, A0.k_2.d)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 8f))
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val title = a.a_2.d0(titleRes, composer)
                    // One typography lookup feeds both texts: style g for the title and style m
                    // for the message.
                    val typographyLocal = V3_2.a
                    val titleStyle = (composer.m(typographyLocal) as U3_2).g
                    A3_2.b(title, fillMaxWidth, 0L, 0L, null, null, null, 0L, null, U0.i_2(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 65020)
                    // The spacers here total 8 + 24 + 24 + 16 = 72.
                    val space = 24f
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, space))
                    val message = a.a_2.d0(messageRes, composer)
                    val messageStyle = (composer.m(typographyLocal) as U3_2).m
                    A3_2.b(message, null, 0L, 0L, null, null, null, 0L, null, U0.i_2(3), 0L, 0,
                        false, 0, 0, null, messageStyle, composer, 0, 0, 65022)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, space))
                    composer.U(-848320381)
                    val action = this.action
                    // Recreates the click callback whenever the captured action changes.
                    val actionChanged = composer.h(action)
                    var clickCallback = composer.J()
                    // The slot holds P.m_2.a only before the first store. After that, a new
                    // CallbackLambda is made only when h reports a different action, so an
                    // unchanged action keeps the old instance.
                    if (actionChanged || clickCallback === P.m_2.a) {
                        clickCallback = CallbackLambda(action, 5)
                        composer.e0(clickCallback)
                    }
                    val onClick = clickCallback as Function0<Unit>
                    composer.r(false)
                    io.ktor.utils.io.u.c(onClick, composer, 0)
                    w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 16f))
                    composer.r(true)
                }
            }
            else -> {
                // This uses the same flag handling as variant 0: messageRes is the changed value,
                // and bit 0 is forced on before b0.
                val flags = P.d_2.b0(messageRes or 1)
                io.ktor.utils.io.u.g(titleRes, this.action, composer, flags)
            }
        }
    }
//endregion
}
