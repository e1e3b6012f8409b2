/*
 * Awaits block, then sets targetFlag true only if block returned true.
 */
package app.navigation

import androidx.compose.runtime.MutableState

suspend fun awaitAndSetFlag(block: suspend () -> Boolean, targetFlag: MutableState<Boolean>) {
    if (block()) {
        targetFlag.value = true
    }
}
