/*
 * Writes a shared boolean state when invoked: index 0 stores false, indexes 1 to 3 store true, and
 * any other index toggles the stored value.
 */
package screen.content

import compose.runtime.ValueState
import kotlin.jvm.internal.Lambda

class BooleanSetter(
    val state: ValueState,
    val index: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                state.value = false
            }
            1 -> {
                state.value = true
            }
            2 -> {
                state.value = true
            }
            3 -> {
                state.value = true
            }
            else -> {
                // Flips the current value.
                state.value = !(state.value as Boolean)
            }
        }
    }
}
