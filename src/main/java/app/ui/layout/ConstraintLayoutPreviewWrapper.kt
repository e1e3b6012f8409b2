/*
 * Restart lambda that calls ConstraintLayout again with the values captured from an earlier call.
 */
package app.ui.layout

import kotlin.jvm.internal.Lambda
import w.Q_2

class ConstraintLayoutPreviewWrapper(
    val constraintLayoutModifier: b0.q_2,
    val modifier: b0.q_2,
    val backgroundColor: Long,
    val shadowColor: Long,
    val borderWidth: Float,
    val cornerRadius: Float,
    val shadowHeight: Float,
    val contentPadding: Q_2,
    val checked: Boolean,
    val enabled: Boolean,
    val onClick: Function0<Unit>,
    val content: Function2<P.q_2, Int, Unit>,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : Lambda<Unit>(2), Function2<P.q_2, Int, Unit> {

    override fun invoke(composer: P.q_2, flags: Int) {
        // The added lowest bit is what ConstraintLayout tests with (changed and 1) before keeping
        // the passed values instead of reapplying defaults. changed1 goes through P.d_2.b0 without
        // that bit.
        val updatedChanged = P.d_2.b0(changed or 1)
        val updatedChanged1 = P.d_2.b0(changed1)
        ConstraintLayoutKt.ConstraintLayout(
            constraintLayoutModifier, modifier, backgroundColor, shadowColor,
            borderWidth, cornerRadius, shadowHeight, contentPadding,
            checked, enabled, onClick, content,
            composer, updatedChanged, updatedChanged1, default,
        )
    }
}
