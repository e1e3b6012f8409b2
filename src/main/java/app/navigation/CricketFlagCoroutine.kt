package app.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CricketFlagCoroutine(val step: suspend () -> Boolean, val flagState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only a true result sets the ready flag. A false result leaves it as it was.
        if (step()) {
            flagState.value = true
        }
    }
}
