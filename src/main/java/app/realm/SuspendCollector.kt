/*
 * Coroutine state machine that emits a new ChangeEvent to a flow Collector. invoke builds a fresh
 * instance bound to the collector and continuation, then starts it. Label 0 emits, after switching
 * label to 1, so that a resume after a suspended emit only rethrows any failure and finishes with
 * Unit.
 */
package app.realm

import base.Lang
import continuation.SuspendBlock
import coroutines.Resumable
import events.ChangeEvent
import flow.Collector
import suspension.SuspendState

class SuspendCollector(arity: Int, completion: Resumable) : SuspendBlock(arity, completion), Function2<Collector, Any?, Any?> {
    var collector: Any? = null
    var label = 0

    override fun create(completion: Resumable, value: Any?): Resumable {
        val e = SuspendCollector(2, completion)
        e.collector = value
        return e
    }

    override fun invoke(p1: Collector, p2: Any?): Any? =
        (create(p2 as Resumable, p1) as SuspendCollector).invokeSuspend(Unit)

    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Lang.throwOnFailure(obj)
                val target = collector as Collector
                val d = ChangeEvent()
                // Set before emitting, so that resuming a suspended emit lands in the label 1
                // branch instead of emitting again.
                label = 1

                if (target.emit(d, this) == suspended) return suspended
            }

            1 -> Lang.throwOnFailure(obj)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
