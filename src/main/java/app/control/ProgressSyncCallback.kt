/*
 * Feeds slider values into an IntState with haptic feedback, and the constructor chosen by
 * argument order sets mode. Mode 0 writes and plays effect 9 only when the integer value changes.
 * Mode 1 always plays effect 0 and then writes.
 */
package app.control

import haptic.Haptics
import haptic.PlatformHaptics
import state.IntState

class ProgressSyncCallback : Function1<Number, Unit> {
    val mode: Int
    val target: Haptics
    val slider: IntState

    constructor(slider: IntState, target: Haptics) {
        mode = 0
        this.slider = slider
        this.target = target
    }

    constructor(target: Haptics, slider: IntState) {
        mode = 1
        this.target = target
        this.slider = slider
    }

    override fun invoke(value: Number) {
        when (mode) {
            0 -> {
                // Converting through Float truncates toward zero, so 3.7 and 3.2 both give 3, and
                // dragging within one step causes no write and no haptic.
                val v = value.toFloat().toInt()
                if (slider.getInt() != v) {
                    slider.setInt(v)
                    (target as PlatformHaptics).perform(9)
                }
            }

            else -> {
                val v = value.toInt()
                (target as PlatformHaptics).perform(0)
                slider.setInt(v)
            }
        }
    }
}
