/*
 * Holds the shared count that paces the press offset, its conversion from an offset, and the
 * composable entry point. ConstraintLayout folds per-argument change checks into dirty flags and
 * skips when nothing changed. Otherwise it resolves defaults and remembers a measurer, a layout
 * scope, a remeasure flag, a constraint set and a measure policy pair. It then passes these, with
 * the resolved values, to a ConstraintLayoutContent lambda. Before returning it registers a
 * ConstraintLayoutPreviewWrapper, so a restart calls it again with the same values.
 */
package app.ui.layout

import K.N_2
import K.P_2
import P.U_2
import P.Z_2
import w.Q_2
import w.S_2
import callbacks.I
import callbacks.X_2

object ConstraintLayoutKt {

    /**
     * Shared and mutable: ConstraintLayoutAction overwrites it from the holder's offset when its
     * gesture block starts, and ConstraintLayoutContent reads it when building the animated
     * offset.
     */
    var sampleCount = 37
    /**
     * Also used as the default shadow height and as the divisor in sampleCount2.
     */
    val spacing = 3.0f

    // Maps the distance still left to [spacing] onto 0..37.
    fun sampleCount2(offset: Float): Int {
        val max = spacing
        val remaining = max - offset
        // Worked examples: offset 0 gives 3 / 3 * 37 = 37, and offset 1.5 gives 18.5, truncated by
        // toInt to 18. At offset 3, remaining is 0, and the result is 0 whichever branch V0.e_2.a
        // selects.
        return if (!V0.e_2.a(remaining, 0f)) (remaining / max * 37).toInt() else 0
    }

    @Suppress("UNCHECKED_CAST")
    fun ConstraintLayout(
        constraintLayoutModifier: b0.q_2,
        modifier: b0.q_2,
        backgroundColor: Long,
        shadowColor: Long,
        borderWidth: Float,
        cornerRadius: Float,
        shadowHeight: Float,
        contentPadding: Q_2,
        checked: Boolean,
        enabled: Boolean,
        onClick: Function0<Unit>,
        content: Function2<P.q_2, Int, Unit>,
        composer: P.q_2,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        composer.W(2049605925)
        // Each 3-bit group of dirty records one argument. When changed leaves a group at 0, the
        // composer is asked; for example, changed 0 with composer.h true gives 4, and with it
        // false gives 2.
        var dirty = if ((changed and 0xe) == 0) (if (composer.h(constraintLayoutModifier)) 4 else 2) or changed else changed
        val modifierDefault = default and 2
        var currentModifier = modifier
        // Bits of default mark arguments left at their defaults: 2 modifier, 4 backgroundColor, 8
        // shadowColor, 0x100 checked, 0x200 enabled. A defaulted argument gets a fixed group value
        // instead of a composer check.
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((default and 4) == 0 && composer.g(backgroundColor)) 256 else 128)
        }
        val shadowColorDefault = default and 8
        if (shadowColorDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.g(shadowColor)) 2048 else 1024)
        }
        // No composer check is made for borderWidth, cornerRadius, shadowHeight or contentPadding;
        // the fixed 0xdb6000 is ORed in instead.
        var dirtyAll = dirty or 0xdb6000
        val checkedDefault = default and 0x100
        if (checkedDefault != 0) {
            dirtyAll = dirty or 0x6db6000
        } else if ((0xe000000 and changed) == 0) {
            dirtyAll = dirtyAll or (if (composer.i(checked)) 67108864 else 33554432)
        }
        val enabledDefault = default and 0x200
        if (enabledDefault != 0) {
            dirtyAll = dirtyAll or 805306368
        } else if ((changed and 0x70000000) == 0) {
            dirtyAll = dirtyAll or (if (composer.i(enabled)) 536870912 else 268435456)
        }
        var dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer.j(onClick)) 4 else 2) else changed1
        dirty1 = if ((changed1 and 0x70) == 0) dirty1 or (if (composer.j(content)) 32 else 16) else dirty1

        var background = backgroundColor
        var shadow = shadowColor
        var border = borderWidth
        var corner = cornerRadius
        var height = shadowHeight
        var isChecked = checked
        var isEnabled = enabled
        val padding: Q_2
        // Skips only when the masked dirtyAll equals 0x12492492, the masked dirty1 equals 18, and
        // composer.z() agrees. contentPadding is then kept as passed.
        if ((dirtyAll and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && composer.z()) {
            composer.O()
            padding = contentPadding
        } else {
            composer.Q()
            // A restart through ConstraintLayoutPreviewWrapper sets the lowest bit of changed.
            // Unless composer.y() is true, the passed values are then kept, and only the
            // background bits are cleared when background was defaulted.
            if ((changed and 1) != 0 && !composer.y()) {
                composer.O()
                padding = contentPadding
                if ((default and 4) != 0) {
                    dirtyAll = dirtyAll and 0x380.inv()
                }
            } else {
                // Defaults for a first call, or when composer.y() is true: modifier b0.n_2.s,
                // background read through composer.m(P_2.a), shadow R4.a_2.T, checked false,
                // enabled true.
                if (modifierDefault != 0) {
                    currentModifier = b0.n_2.s
                }
                if ((default and 4) != 0) {
                    background = (composer.m(P_2.a) as N_2).o
                    dirtyAll = dirtyAll and 0x380.inv()
                }
                shadow = if (shadowColorDefault != 0) R4.a_2.T else shadow
                // These always take their default values.
                border = 1.2f
                corner = 12f
                val zero = 0f
                val noPadding = S_2(zero, zero, zero, zero)
                if (checkedDefault != 0) {
                    isChecked = false
                }
                height = spacing
                padding = noPadding
                if (enabledDefault != 0) {
                    isEnabled = true
                }
            }
            composer.s()

            // The resolved height is the fourth float given to this call on the outer modifier, so
            // shadowHeight affects the outer box as well as the shadow and button blocks.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(constraintLayoutModifier, 0.0f, 0.0f, 0.0f, height, 7)
            composer.V(-270267587)
            composer.V(-3687241)
            var measurerValue = composer.J()
            val empty = P.m_2.a
            if (measurerValue === empty) {
                measurerValue = b1.s_2()
                composer.e0(measurerValue)
            }
            composer.r(false)
            val measurer = measurerValue as b1.s_2
            composer.V(-3687241)
            var scopeValue = composer.J()
            if (scopeValue === empty) {
                scopeValue = b1.n_2()
                composer.e0(scopeValue)
            }
            composer.r(false)
            val layoutScope = scopeValue as b1.n_2
            composer.V(-3687241)
            var remeasureValue = composer.J()
            if (remeasureValue === empty) {
                remeasureValue = P.d_2.Q(false, U_2.x)
                composer.e0(remeasureValue)
            }
            composer.r(false)
            val remeasureRequesterState = remeasureValue as Z_2
            composer.V(-441911751)
            composer.V(-3687241)
            var constraintSetValue = composer.J()
            if (constraintSetValue === empty) {
                constraintSetValue = b1.p_2(layoutScope)
                composer.e0(constraintSetValue)
            }
            composer.r(false)
            val constraintSet = constraintSetValue as b1.p_2
            // Key for the policy pair below, which is rebuilt only when composer.h reports 257
            // changed or when no pair is stored.
            val optimizationLevel: Any = 257
            composer.V(-3686930)
            val levelChanged = composer.h(optimizationLevel)
            var policyPair = composer.J()
            if (levelChanged || policyPair === empty) {
                val policy = b1.k_2(measurer, constraintSet, remeasureRequesterState)
                val helpersCallback = U1.b_2(remeasureRequesterState, 5, constraintSet)
                policyPair = C8.l_2(policy, helpersCallback)
                composer.e0(policyPair)
            }
            composer.r(false)
            val pair = policyPair as C8.l_2
            composer.r(false)
            val measurePolicy = pair.s as I
            val onHelpersChanged = pair.t as Function0<Unit>
            // The content lambda is wrapped under key -819894182 and receives dirtyAll and dirty1,
            // which ConstraintLayoutContent reads to decide which constraint blocks to rebuild.
            X_2.a(
                H0.l_2.a(paddedModifier, false, fa.p_2(1, measurer)),
                X.i_2.b(
                    composer, -819894182,
                    ConstraintLayoutContent(
                        layoutScope, onHelpersChanged, isEnabled, isChecked, composer, dirtyAll,
                        corner, shadow, currentModifier, border, background, padding, height,
                        onClick, content, dirty1,
                    ),
                ),
                measurePolicy, composer, 48,
            )
            composer.r(false)
        }
        val scopeUpdate = composer.t()
        if (scopeUpdate != null) {
            // Captures the resolved values together with the incoming changed, changed1 and
            // default, so a restart re-enters ConstraintLayout with them.
            scopeUpdate.d = ConstraintLayoutPreviewWrapper(
                constraintLayoutModifier, currentModifier, background, shadow, border, corner, height,
                padding, isChecked, isEnabled, onClick, content, changed, changed1, default,
            )
        }
    }
}
