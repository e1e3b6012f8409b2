package app.settings.coroutines

import C8.ResultKt

import G8.Continuation

import H8.CoroutineSingletons

import I8.SuspendLambda

import com.brasator.presentation.settings.SettingsViewModel

import ia.CoroutineScope

import app.streaks.ui.runInScope

import app.game2.SetLastDayDailyStreakNotificationLambda

class DailyStreakToggleContinuation(
    @JvmField val model: SettingsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var wasEnabled: Boolean = false

    @JvmField
    var label: Int = 0

    /**
     * A fresh instance is built per invoke, so each toggle starts from label 0.
     */
    override fun a(completion: Continuation<*>, value: Any?): Continuation<*> {
        return DailyStreakToggleContinuation(model, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (a(p2 as Continuation<*>, scope) as DailyStreakToggleContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val enabled: Boolean
        if (this.label == 2) {
            enabled = this.wasEnabled
            ResultKt.throwOnFailure(result)
        } else {
            var value = result
            if (this.label == 0) {
                ResultKt.throwOnFailure(value)
                this.label = 1
                // Label 1 resumes with the stored flag as the result.
                value = model.userPreferences.readLastDayDailyStreakNotification(this)
                if (value === suspended) {
                    return suspended
                }
            } else if (this.label == 1) {
                ResultKt.throwOnFailure(value)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The flag is saved in a field because locals do not survive suspension. Label 2
            // restores it after the write resumes.
            enabled = value as Boolean
            val preferences = model.userPreferences
            this.wasEnabled = enabled
            this.label = 2
            // The stored value is flipped: enabled becomes false, and disabled becomes true.
            val edited = runInScope(preferences.dataStore, SetLastDayDailyStreakNotificationLambda(!enabled, null), this)
            // The write's return value is ignored; only suspension matters here.
            if ((if (edited !== suspended) Unit else edited) === suspended) {
                return suspended
            }
        }
        // The UI is updated only after the write completes. If the write fails, throwOnFailure
        // rethrows and the UI state stays as it was.
        model.uiState.value = model.stateFlow.value.copy(lastDayDailyStreakNotification = !enabled)
        return Unit
    }
}
