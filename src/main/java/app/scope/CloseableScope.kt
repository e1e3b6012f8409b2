/*
 * Wraps a coroutine context as a scope usable with use; closing cancels the context's Job, or does
 * nothing when it has none.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloseableScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext[Job]
            ?.cancel()
    }
}
