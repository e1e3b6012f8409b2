package app.ui

import kotlinx.coroutines.delay

/**
 * Waits an initial pause, then runs the four callbacks in order with a fixed pause before each
 * of the later ones. Both pauses are shorter in [fastMode].
 */
suspend fun delaySequence(
    fastMode: Boolean,
    onBegin: () -> Unit,
    onMid: () -> Unit,
    onFinish: () -> Unit,
    onComplete: () -> Unit,
) {
    // Total run is the start pause plus three steps: 1250 + 3×200 = 1850 ms normally, 352 + 3×158
    // = 826 ms in fastMode.
    val start = if (fastMode) 352L else 1250L
    val step = if (fastMode) 158L else 200L
    delay(start)
    onBegin()
    delay(step)
    onMid()
    delay(step)
    onFinish()
    delay(step)
    onComplete()
}
