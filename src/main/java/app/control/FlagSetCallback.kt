/*
 * On each toggle change, plays haptic effect 9 through the target, which must be a
 * PlatformHaptics, and then runs the callback, ignoring the checked value.
 */
package app.control

import haptic.Haptics
import haptic.PlatformHaptics

class FlagSetCallback(
    val target: Haptics,
    val callback: Function0<Unit>,
    val mode: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        when (mode) {
            0 -> {
                (target as PlatformHaptics).perform(9)
                callback.invoke()
            }

            else -> {
                (target as PlatformHaptics).perform(9)
                callback.invoke()
            }
        }
    }
}
