package app.navigation

import android.content.Context
import app.flow.AuthFlowStep

class AuthActionCoroutine(
    private val repository: la.h,
    private val context: Context,
    private val title: String,
    private val message: String,
    private val onDone: () -> Unit
) {
    /**
     * Passes context, title, message and onDone to repository.b as one AuthFlowStep.
     */
    suspend fun perform() {
        repository.b(AuthFlowStep(context, title, message, onDone, 1))
    }
}
