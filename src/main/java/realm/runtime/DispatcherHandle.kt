/*
 * Wraps a DispatcherHolder with a native scheduler handle. The scheduler is created at
 * construction on the holder's dispatcher while the constructing thread blocks, and dispatcher()
 * simply forwards to the holder.
 */
package realm.runtime

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import kotlin.coroutines.EmptyCoroutineContext

/**
 * Handle associated with a dispatcher.
 */
internal class DispatcherHandle(
    private val dispatcherHolder: DispatcherHolder,
) : DispatcherHolder {
    // Created on the holder's dispatcher, blocking the caller until it is ready.
    val pointer: NativePointer<*> =
        runBlocking(EmptyCoroutineContext) {
            withContext(dispatcherHolder.dispatcher()) {
                RealmInterop.realm_create_scheduler(dispatcher())
            }
        }

    override fun dispatcher(): CoroutineDispatcher = dispatcherHolder.dispatcher()

    override fun close() {
        // The native pointer is released before the holder is closed.
        pointer.release()
        dispatcherHolder.close()
    }
}
