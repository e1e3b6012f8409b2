/*
 * Supplies five shared composable content blocks that are passed wherever a (composer, changed)
 * lambda is expected, and each instance picks its block through caseIndex. Each block first checks
 * the changed bits and may skip, and otherwise emits its UI through the given composer. Blocks 0
 * to 2 emit a single icon or text. Blocks 3 and 4 build a column sized by PreviewSize. Block 3
 * remembers one visibility state that three StateLambda callbacks share, and composes an action
 * dialog while that state is true. Block 4 always shows the dialog body with a no-op callback.
 */
package app.ui2

import K.A3_2
import K.N_2
import K.P_2
import K.U3_2
import K.V3_2
import K.r0_2
import P.U_2
import P.Z_2
import P.q_2
import U8.J_2
import components.Buttons
import dialogs.DialogViews
import dimens.PreviewSize
import handlers.StateLambda
import i0.M_2
import kotlin.jvm.internal.Lambda
import w.t_2

//region ScreenContentLambda
/**
* A [Function2] implementation that routes `invoke(composer, changed)` to
* one of several small content blocks.
*
* Each instance selects a different composition block through [caseIndex] and uses the
* provided composer to remember values or emit composable UI.
*/
class ScreenContentLambda(
    arity: Int,
    /**
     * Discriminator selecting which UI block this lambda should render.
     * - 0: icon with a content description
     * - 1: text
     * - 2: "Open Dialog" text
     * - 3: preview column with a button that shows a dialog
     * - else (4): preview column with the dialog body
     */
    @JvmField val caseIndex: Int
) : Lambda<Unit>(arity), Function2<q_2, Int, Unit> {
    /**
     * Function2<Composer, Int, Unit> invoke.
     *
     * @param composer The composer used to remember state or emit UI elements.
     * @param changed Bit-flags describing which parameters have changed.
     */
    override fun invoke(
        composer: q_2,
        changed: Int
    ) {
        // Any caseIndex other than 0 to 3 reaches the else branch, so the companion instance built
        // with 4 and any other value render the same dialog body preview.
        when (this.caseIndex) {
            // The mask 0xb keeps bits 0, 1 and 3 of changed, and only a masked result of exactly 2
            // together with composer.z() returning true takes the skip path. For example, changed
            // = 2 can skip, while 3 or 10 (binary 1010) always render.
            0 -> {
                // Skips when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Both the image and its description come from resource ids resolved through
                    // the composer, and the last value is read from the P_2.a composition local.
                    r0_2.a(J_2.Z(2131165342, composer, 0), a.a_2.d0(2131820633, composer), null,
                        (composer.m(P_2.a) as N_2).n, composer, 8, 4)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Only the resolved string and the i style from the V3_2.a local are supplied.
                    // Every other argument stays null or zero.
                    A3_2.b(a.a_2.d0(2131821157, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, (composer.m(V3_2.a) as U3_2).i, composer, 0, 0, 65534)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // Unlike block 1, the text is a literal, and the n value of the P_2.a local
                    // goes in the third argument instead of a style.
                    A3_2.b("Open Dialog", null, (composer.m(P_2.a) as N_2).n, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = b0.n_2.s
                    // Width and height come from PreviewSize, and the background takes the n value
                    // of the P_2.a local with M_2.a as its second argument.
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.n(modifier, PreviewSize.width),
                            PreviewSize.height
                        ),
                        (composer.m(P_2.a) as N_2).n, M_2.a
                    )
                    // The measure policy, key hash, local map and materialized modifier are all
                    // read before the node is emitted, because the steps below write them into
                    // that node in this order.
                    val columnMeasurePolicy = t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
                    val compoundKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, background)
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
                    composer.U(-1949606629)
                    // On first composition J() returns the P.m_2.a sentinel, so a state built from
                    // true is created and stored with e0. Later compositions get that same object
                    // back from this slot.
                    var dialogVisibleState = composer.J()
                    val empty: U_2 = P.m_2.a
                    if (dialogVisibleState === empty) {
                        dialogVisibleState = P.d_2.Q(true, U_2.x)
                        composer.e0(dialogVisibleState)
                    }
                    val dialogVisible = dialogVisibleState as Z_2
                    // Closes the previous remember group and opens the next one.
                    var backCallback = q2.a_2.h(composer, false, -1949603491)
                    if (backCallback === empty) {
                        // All three callbacks wrap the same dialogVisible state and differ only in
                        // their StateLambda case value (12, 13 or 14), so button, back handling
                        // and dismissal all act on one shared value.
                        backCallback = StateLambda(dialogVisible, 12)
                        composer.e0(backCallback)
                    }
                    val onBack = backCallback as Function0<Unit>
                    composer.r(false)
                    // The back callback is registered on every composition of this block, with
                    // false as the first argument.
                    a.a_2.b(false, onBack, composer, 48)
                    val widthModifier = androidx.compose.foundation.layout.c_2.n(modifier, 100f)
                    val heightModifier = androidx.compose.foundation.layout.c_2.c(modifier, 50f)
                    composer.U(-1949595122)
                    var openCallback = composer.J()
                    if (openCallback === empty) {
                        openCallback = StateLambda(dialogVisible, 13)
                        composer.e0(openCallback)
                    }
                    val onOpen = openCallback as Function0<Unit>
                    composer.r(false)
                    // onOpen and StreakComposables.buttonContent are the two values this block
                    // supplies. The sizes come from the 100 and 50 modifiers built above, and the
                    // rest are defaults.
                    Buttons.ActionButton(widthModifier, heightModifier, 0L, 0L, 0f, 0f, 0f, null, false, false,
                        onOpen, StreakComposables.buttonContent, composer, 54, 54, 1020)
                    // The dialog and its remember group are composed only while the state is true.
                    // When it turns false that group leaves the composition, so the dismiss
                    // callback is created only once the dialog actually appears.
                    if (dialogVisible.value as Boolean) {
                        val confirmAction = EmptyActionLambda.actionDialogCallback
                        composer.U(-1949582694)
                        var dismissCallback = composer.J()
                        if (dismissCallback === empty) {
                            dismissCallback = StateLambda(dialogVisible, 14)
                            composer.e0(dismissCallback)
                        }
                        val onDismiss = dismissCallback as Function0<Unit>
                        composer.r(false)
                        DialogViews.ActionDialog(confirmAction, onDismiss, composer, 54)
                    }
                    // r(true) closes the column that began at Y(), so every child, including the
                    // conditional dialog, must be emitted before this call.
                    composer.r(true)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.n(b0.n_2.s, PreviewSize.width),
                            PreviewSize.height
                        ),
                        (composer.m(P_2.a) as N_2).n, M_2.a
                    )
                    val columnMeasurePolicy = t_2.a(w.l_2.c, b0.b_2.E, composer, 0)
                    val compoundKeyHash = composer.P_3
                    val localMap = composer.o()
                    val materialized = b0.a_2.d(composer, background)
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
                    // Block 4 has no remembered state, so the dialog body always appears inside
                    // the column and receives the shared no-op
                    // EmptyActionLambda.dialogBodyCallback.
                    DialogViews.DialogBody(EmptyActionLambda.dialogBodyCallback, composer, 6)
                    composer.r(true)
                }
            }
        }
    }

    /**
     * The five instances carry no per-call data, so one of each is enough, and their caseIndex
     * values 0 to 4 map onto the branches of invoke.
     */
    companion object {
        @JvmField
        val iconContent = ScreenContentLambda(2, 0)

        @JvmField
        val textContent = ScreenContentLambda(2, 1)

        @JvmField
        val openDialogText = ScreenContentLambda(2, 2)

        @JvmField
        val dialogPreview = ScreenContentLambda(2, 3)

        @JvmField
        val dialogBodyPreview = ScreenContentLambda(2, 4)
    }
//endregion
}
