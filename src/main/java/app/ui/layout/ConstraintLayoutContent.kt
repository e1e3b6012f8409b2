/*
 * Composes the inside of the pressable layout: a shadow box and a button box, each placed through
 * its own reference and constraint block. Remembered states for the offset, the enabled and
 * checked flags, the size and the pressed flag are shared with ConstraintLayoutAction. That action
 * also receives an animated offset derived from the offset state and
 * ConstraintLayoutKt.sampleCount. A constraint block is rebuilt only when its inputs are reported
 * changed. The button node is emitted by hand with its measure policy, locals, composite key and
 * modifier before the caller's content runs inside it.
 */
package app.ui.layout

import B0.G0_2
import B0.b0_2
import K.y1_2
import P.U_2
import P.Z_2
import P.x_2
import androidx.compose.foundation.BorderModifierNodeElement
import i0.M_2
import io.ktor.utils.io.y_2
import kotlin.jvm.internal.Lambda
import w.Q_2

class ConstraintLayoutContent(
    val scopeState: b1.n_2,
    val onHelpersChanged: Function0<Unit>,
    val enabled: Boolean,
    val checked: Boolean,
    val parentComposer: P.q_2,
    val changed: Int,
    val cornerRadius: Float,
    val shadowColor: Long,
    val modifier: b0.q_2,
    val borderWidth: Float,
    val backgroundColor: Long,
    val contentPadding: Q_2,
    val shadowHeight: Float,
    val onClick: Function0<Unit>,
    val content: Function2<P.q_2, Int, Unit>,
    val changed1: Int,
) : Lambda<Unit>(2), Function2<P.q_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: P.q_2, flags: Int) {
        // Skips the body only when the masked flag bits give 0 and composer.z() agrees. For
        // example, flags 2 gives (2 and 0xb) xor 2 = 0, while flags 3 gives 1, so the body runs.
        if (((flags and 0xb) xor 2) == 0 && composer.z()) {
            composer.O()
        } else {
            val layoutScope = scopeState
            // The a list and the c counter are reset on every pass, before any reference is taken,
            // while b is built once with R6.a_2 and then reused.
            layoutScope.a.clear()
            layoutScope.c = 0
            composer.U(1731367759)
            var references = layoutScope.b
            if (references == null) {
                references = R6.a_2(layoutScope)
                layoutScope.b = references
            }
            val refScope = references.s as b1.n_2
            val shadowRef = refScope.a()
            val buttonRef = refScope.a()

            composer.U(-775435851)
            var offsetValue = composer.J()
            val empty = P.m_2.a
            val policy = U_2.x
            // Every remembered value here follows one pattern: the slot read by composer.J() is
            // compared with the P.m_2.a marker. Only on that marker is a new state created and
            // stored with e0, so later passes reuse the same object.
            if (offsetValue === empty) {
                offsetValue = P.d_2.Q(V0.e_2(0f), policy)
                composer.e0(offsetValue)
            }
            val offsetState = offsetValue as Z_2

            var enabledValue = q2.a_2.h(composer, false, -775432498)
            val enabled = this.enabled
            if (enabledValue === empty) {
                enabledValue = P.d_2.Q(enabled, policy)
                composer.e0(enabledValue)
            }
            val enabledState = enabledValue as Z_2
            composer.r(false)
            // Written on every pass after the remembered state is found, so the state object held
            // by ConstraintLayoutAction keeps its identity yet sees the latest enabled value.
            // Checked is handled the same way below.
            enabledState.value = enabled

            composer.U(-775428274)
            var checkedValue = composer.J()
            val checked = this.checked
            if (checkedValue === empty) {
                checkedValue = P.d_2.Q(checked, policy)
                composer.e0(checkedValue)
            }
            val checkedState = checkedValue as Z_2
            composer.r(false)
            checkedState.value = checked

            composer.U(-775421070)
            val parentComposer = this.parentComposer
            val buttonRefChanged = parentComposer.h(buttonRef)
            val changed = this.changed
            val shadowHeightBits = changed and 0x380000
            // The shadow block is rebuilt when parentComposer reports buttonRef changed, or when
            // the 0x380000 group of changed equals 0x100000. Otherwise the stored block, built
            // from buttonRef and shadowHeight, is reused.
            val shadowInvalid = buttonRefChanged or (shadowHeightBits == 1048576)
            var shadowBlock = composer.J()
            val shadowHeight = this.shadowHeight
            if (shadowInvalid || shadowBlock === empty) {
                shadowBlock = y1_2(buttonRef, shadowHeight, 2)
                composer.e0(shadowBlock)
            }
            val shadowConstrain = shadowBlock as Function1<Any?, Unit>
            composer.r(false)

            // Shadow box drawn behind the button
            val shadowModifier = b1.m_2(shadowRef, shadowConstrain)
            val cornerRadius = this.cornerRadius
            val shadowClipped = s0.c_2.w(shadowModifier, C.e_2.a(cornerRadius))
            val rectangleShape = M_2.a
            val shadowColor = this.shadowColor
            w.e_2.b(composer, androidx.compose.foundation.a_2.b(shadowClipped, shadowColor, rectangleShape))

            composer.U(-775405763)
            var sizeValue = composer.J()
            if (sizeValue === empty) {
                sizeValue = P.d_2.Q(V0.j_2(0L), policy)
                composer.e0(sizeValue)
            }
            val sizeState = sizeValue as Z_2
            var pressedValue = q2.a_2.h(composer, false, -775403690)
            if (pressedValue === empty) {
                pressedValue = P.d_2.Q(false, policy)
                composer.e0(pressedValue)
            }
            val pressedState = pressedValue as Z_2
            composer.r(false)

            val scopeHolder = composer.J()
            // Uses the remembered holder when one exists and otherwise builds one with Ua.e_2.f.
            // The .s of that holder is what ConstraintLayoutAction gets as its launcher scope.
            val coroutineScope = (
                (if (scopeHolder === empty) Ua.e_2.f(P.d_2.C(composer), composer) else scopeHolder) as x_2
                ).s
            // Follows the float in offsetState, with ConstraintLayoutKt.sampleCount passed to
            // q.e_2.o. The count is read only when this line runs, so a value written by
            // ConstraintLayoutAction takes effect on the next pass.
            val animatedOffset = q.h.a(
                (offsetState.value as V0.e_2).s,
                q.e_2.o(ConstraintLayoutKt.sampleCount, 0, null, 6),
                "", composer, 384, 8,
            )
            val haptics = composer.m(G0_2.j) as q0.a_2

            composer.U(-775389805)
            // Rebuilt when the 0x70000000 group of changed equals 0x20000000, the 0xe000000 group
            // equals 0x4000000, the shadow group test above holds, or animatedOffset is reported
            // changed. ConstraintLayout sets those first two values when composer.i reports
            // enabled or checked changed.
            val buttonInvalid = ((changed and 0x70000000) == 536870912) or
                ((changed and 0xe000000) == 67108864) or
                (shadowHeightBits == 1048576) or
                parentComposer.h(animatedOffset)
            var buttonBlock = composer.J()
            if (buttonInvalid || buttonBlock === empty) {
                buttonBlock = ButtonConstrainBlock(checked, enabled, shadowHeight, animatedOffset)
                composer.e0(buttonBlock)
            }
            val buttonConstrain = buttonBlock as Function1<Any?, Unit>
            composer.r(false)

            // The modifiers are chained in this order: constraint, border with a fixed 11.3f
            // corner shape, background with cornerRadius, contentPadding, gesture block, then size
            // callback.
            val constrained = modifier.B(b1.m_2(buttonRef, buttonConstrain))
            val stroke = y_2.a(borderWidth, shadowColor)
            val borderShape = C.e_2.a(11.3f)
            val strokeWidth = stroke.a
            val strokeBrush = stroke.b
            val bordered = constrained.B(BorderModifierNodeElement(strokeWidth, strokeBrush, borderShape))
            val backgroundShape = C.e_2.a(cornerRadius)
            val padded = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.a_2.b(bordered, backgroundColor, backgroundShape),
                contentPadding,
            )
            val onClick = this.onClick
            val launcherScope = coroutineScope as na.e_2
            // ConstraintLayoutAction receives animatedOffset as holder, shadowHeight as spacing,
            // and enabledState, offsetState and pressedState as its three states.
            val withGestures = u0.x_2.a(
                padded, Unit,
                ConstraintLayoutAction(
                    animatedOffset, shadowHeight, enabledState, offsetState,
                    pressedState, onClick, haptics, launcherScope, null,
                ),
            )

            composer.U(-775305267)
            var sizeCallback = composer.J()
            if (sizeCallback === empty) {
                sizeCallback = b0_2(sizeState, 8)
                composer.e0(sizeCallback)
            }
            val onSized = sizeCallback as Function1<Any?, Unit>
            composer.r(false)
            val measuredModifier = androidx.compose.ui.layout.a_2.d(withGestures, onSized)

            // Button box holding the content
            val measurePolicy = w.p_2.e(b0.b_2.w, false)
            val compositeKey = composer.P_3
            val locals = composer.o()
            val materialized = b0.a_2.d(composer, measuredModifier)
            val nodeFactory = A0.k_2.b
            // Node emission requires composer.a to be a P.e_2; otherwise P.d_2.K() runs and a
            // NullPointerException is thrown.
            if (composer.a !is P.e_2) {
                P.d_2.K()
                throw NullPointerException()
            }
            composer.Y()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.h0()
            }
            P.d_2.X(composer, measurePolicy, A0.k_2.f)
            P.d_2.X(composer, locals, A0.k_2.e)
            val setCompositeKey = A0.k_2.g
            // The composite key is written only when inserting, or when the slot read by J()
            // differs from it.
            if (composer.O || composer.J() != compositeKey) {
                j3.g_2.r(compositeKey, composer, compositeKey, setCompositeKey)
            }
            P.d_2.X(composer, materialized, A0.k_2.d)
            // Shifts changed1 so that its 0x70 group lands in the 0xe group for content. For
            // example, dirty1 0x24 gives 0x24 shr 3 = 4, and 4 and 0xe = 4.
            content.invoke(composer, (changed1 shr 3) and 0xe)
            composer.r(true)
            composer.r(false)
        }
    }
}
