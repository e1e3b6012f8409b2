/*
 * A suspending job that makes a float Animatable overshoot to 1.3 and then settle back at 1.0,
 * giving one bounce.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class BounceAnimationJob(val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both springs use damping ratio 0.5 and stiffness 200, and the return to 1.0 starts only
        // after this call finishes.
        animatable.animateTo(1.3f, spring(0.5f, 200f))
        animatable.animateTo(1.0f, spring(0.5f, 200f))
    }
}
