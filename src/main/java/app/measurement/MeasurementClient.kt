/*
 * Turns the callback-based MeasurementManager calls into suspend functions: each passes
 * Runnable::run as the executor, so the result callback runs on whatever thread delivers it, and a
 * ResultReceiver around the coroutine continuation, which the caller waits on until the manager
 * reports back.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import compat.MeasurementRequests
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ResultReceiver

class MeasurementClient(context: Context) {

    /**
     * Declared non-null, so a null from getSystemService makes the constructor throw
     * NullPointerException.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    /**
     * Suspends until the receiver resumes the continuation with the Int status the manager
     * reports.
     */
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        measurementManager.getMeasurementApiStatus(Runnable::run, ResultReceiver(continuation))
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.deletionRequest()
            // Always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

    /**
     * inputEvent may be null; it is passed to the manager unchanged along with the source uri.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine { cont ->
            measurementManager.registerSource(
                uri,
                inputEvent,
                Runnable::run,
                ResultReceiver(cont)
            )
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine {
            measurementManager.registerTrigger(
                uri,
                Runnable::run,
                ResultReceiver(it)
            )
        }
    }

    suspend fun registerWebSource(
        request: WebSourceRequest
    ) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.webSourceRequest()
            // Always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.webTriggerRequest()
            // Always ends in a NullPointerException.
            throw NullPointerException()
        }
    }

}
