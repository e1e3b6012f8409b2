/*
 * Reads the animatable's value with d, adds offsetBy, and passes the sum to e.
 */
package app.picker

import q.d_2

suspend fun offsetAnimationCoroutine(
    animatable: d_2,
    offsetBy:   Float,
) {
    animatable.e((animatable.d() as Number).toFloat() + offsetBy)
}
