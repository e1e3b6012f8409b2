/*
 * Carries the suspended state of awaitStarted: the fields keep values between suspensions, and
 * each resume stores the result and re-enters awaitStarted with this same object.
 */
package app.coroutines

import G8.Continuation

import I8.ContinuationImpl

import androidx.lifecycle.Q_2

import kotlin.jvm.internal.y_2

import app.ui.screens.awaitStarted

class LifecycleContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var lifecycle: Q_2? = null

    @JvmField
    var ref: y_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit flags this object for awaitStarted while the lower bits of label
        // stay unchanged.
        this.label = this.label or Int.MIN_VALUE
        return awaitStarted(null, this)
    }
}
