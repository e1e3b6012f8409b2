package ui.onlineready

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Counts the state down once per second and calls onFinished when it reaches zero
class CountdownLambda(
    private val onFinished: () -> Unit,
    private val secondsLeft: MutableIntState
) {
    suspend fun run() {
        // A start of zero or less returns at once without calling onFinished.
        if (secondsLeft.intValue <= 0) {
            return
        } else {
            do {
                delay(1000)
                secondsLeft.intValue = secondsLeft.intValue - 1
                // onFinished fires only on the step that reaches zero.
                if (secondsLeft.intValue == 0) {
                    onFinished()
                }
            } while (secondsLeft.intValue > 0)
            return
        }
    }
}
