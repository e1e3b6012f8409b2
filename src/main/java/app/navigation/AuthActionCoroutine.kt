package app.navigation

import android.content.Context
import app.flow.AuthFlowStep
import kotlinx.coroutines.flow.FlowCollector

class AuthActionCoroutine(
    private val repository: FlowCollector<AuthFlowStep>,
    private val context: Context,
    private val title: String,
    private val message: String,
    private val onDone: () -> Unit
) {
    /**
     * Passes context, title, message and onDone to repository.emit as one AuthFlowStep.
     */
    suspend fun perform() {
        repository.emit(AuthFlowStep(context, title, message, onDone, 1))
    }
}
