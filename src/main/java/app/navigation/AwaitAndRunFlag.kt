/*
 * Sets targetFlag to true only when the suspending block returns true.
 */
package app.navigation

import androidx.compose.runtime.MutableState

suspend fun awaitAndRunFlag(block: suspend () -> Boolean, targetFlag: MutableState<Boolean>) {
    if (block()) {
        targetFlag.value = true
    }
}
