/*
 * Runs SettingsViewModel.loadSettings as a two-argument suspend lambda. invoke takes a scope and a
 * continuation, builds a fresh copy through a, and drives it with invokeSuspend, where label
 * records whether the load has begun.
 */
package app.settings.coroutines

import C8.ResultKt

import G8.Continuation

import H8.CoroutineSingletons

import I8.SuspendLambda

import com.brasator.presentation.settings.SettingsViewModel

import ia.CoroutineScope

class SettingsLoadContinuation(
    @JvmField val model: SettingsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun a(completion: Continuation<*>, value: Any?): Continuation<*> {
        return SettingsLoadContinuation(model, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (a(p2 as Continuation<*>, scope) as SettingsLoadContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                // Only labels 0 and 1 are valid. Any other value means the object was resumed out
                // of order.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            // label is set to 1 before the call, so a resume after suspension takes the finished
            // branch instead of loading again.
            this.label = 1
            if (SettingsViewModel.loadSettings(model, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
