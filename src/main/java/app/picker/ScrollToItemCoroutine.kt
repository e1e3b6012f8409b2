/*
 * Estimates where a fling would come to rest under exponential decay, then snaps that position to
 * a multiple of itemHeight with SnapLambda. It animates there through d_2.b using the fling
 * velocity and turns the final value into a count of items away from the selected one. It reports
 * the item and sets the animatable back to 0.
 */
package app.picker

import q.B0_2
import q.C0
import q.d_2
import q.k_2
import q.o_2
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

suspend fun scrollToItemCoroutine(
    animatable: d_2,
    flingVelocity: Float,
    items: List<Any?>,
    selectedItem: Int?,
    itemHeight: Float,
    onSelected: (Any?) -> Unit,
) {
    // This evaluates to 0.1, the velocity at or below which no decay is projected.
    val flingSplineParams = max(1e-07f, abs(0.1f))
    // This evaluates to 20 × -4.2 = -84.
    val flingSplineDecay = max(0.0001f, 20.0f) * -4.2f
    val snapDest = SnapLambda(0, itemHeight)
    val previousProgress = (animatable.d() as Number).toFloat()
    val floatConverter: B0_2 = C0.a

    // Projects where the fling comes to rest under exponential decay.
    val values = o_2(0f)
    val vectorSize = values.b()
    for (i in 0 until vectorSize) {
        val startValue = if (i == 0) previousProgress else 0f
        val startVelocity = if (i == 0) flingVelocity else 0f
        if (abs(startVelocity) <= flingSplineParams) {
            values.e(i, startValue)
        } else {
            val log = ln(abs(flingSplineParams / startVelocity).toDouble())
            val decay = flingSplineDecay.toDouble()
            val velocityOverDecay = startVelocity / flingSplineDecay
            // The exp term reduces to threshold/|v|. With start 0 and v 840, v/decay is -10, so
            // the target is about 10.
            val targetValue = velocityOverDecay *
                    exp(decay * (log / decay * 1000) / 1000.0f).toFloat() + (startValue - velocityOverDecay)
            values.e(i, targetValue)
        }
    }

    val animationResult = d_2.b(
        animatable,
        snapDest(values.a) as Float,
        null,
        flingVelocity,
        null,
        2,
    ) as k_2

    val finalDeltaNum = animationResult.a.t.value as Number

    val endValue = finalDeltaNum.toFloat()

    // Truncated steps are subtracted from the index. Index 3 with endValue -120 and height 60
    // gives 5, which is then clamped. items must be non-empty.
    val index = max(
        0,
        min(
            items.indexOf(selectedItem) - (endValue / itemHeight)
                .toInt(), items.size - 1
        )
    )

    onSelected(items[index])
    animatable.e(0f)
}
