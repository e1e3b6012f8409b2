/*
 * Suspends for 300 milliseconds, then sets the wrapped Compose Boolean state to true, leaving the
 * scope argument unused.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetAfterDelay(@JvmField val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        state.value = true
    }
}
