/*
 * Moves an elevation Animatable toward a target value as a suspendable coroutine body. If the
 * Animatable already aims at that value nothing happens, a false state snaps to it at once, and a
 * true state animates via animateElevation. That animation gets two interactions: one inferred
 * from the current target, and the new one. create copies the captured arguments into a fresh
 * instance bound to the given completion, invoke runs that copy, and invokeSuspend does the work.
 */
package app.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.internal.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class AnimateToTargetCoroutine(
    val animatable: Animatable<Dp, *>,
    val targetValue: Dp,
    val state: Boolean,
    val thresholds: Thresholds,
    val interaction: Interaction?,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Resume marker: 0 before any work, 1 once snapTo has started, 2 once animateElevation has
     * started; any non-zero value makes invokeSuspend return Unit without touching the Animatable
     * again.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets its own instance, so label and the captured values are never shared
        // between two runs.
        return AnimateToTargetCoroutine(
            animatable,
            targetValue,
            state,
            thresholds,
            interaction,
            completion as Continuation<Unit>
        )
    }

    override fun invoke(
        coroutineScope: CoroutineScope,
        continuation: Continuation<Unit>
    ): Any? {
        // The new instance starts with label 0, so its invokeSuspend performs the target check.
        return (create(coroutineScope, continuation) as AnimateToTargetCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        if (label == 0) {
            // Equal targets mean the Animatable is already heading there, so the call finishes
            // without suspending.
            if (animatable.targetValue != targetValue) {
                if (!state) {
                    // Jump straight to the target without animating
                    label = 1
                    val r =
                        animatable.snapTo(targetValue)
                    // COROUTINE_SUSPENDED hands control back; when snapTo completes, invokeSuspend
                    // runs again with label 1 and returns Unit.
                    if (r == suspended) return suspended
                } else {
                    // Interaction that led to the current target
                    val lastInteraction = when (animatable.targetValue) {
                        // Checked in order low, high, mid, so the first equal threshold wins; a
                        // current target of thresholds.high yields a HoverInteraction.Enter, and a
                        // target matching none gives null.
                        thresholds.low -> PressInteraction.Press(Offset.Zero)
                        thresholds.high -> HoverInteraction.Enter()
                        thresholds.mid -> FocusInteraction.Focus()
                        else -> null
                    }

                    // Set before the call, so a resumed run does not start a second animation.
                    label = 2
                    val r =
                        animatable.animateElevation(
                            targetValue,
                            lastInteraction,
                            interaction
                        )
                    if (r == suspended) return suspended
                }
            }
        }

        return Unit
    }
}
