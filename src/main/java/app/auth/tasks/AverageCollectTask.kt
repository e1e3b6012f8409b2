/*
 * Collects the current user's 3-dart average flow and writes each emitted value into the view
 * model's time3DartAverage.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun averageCollectTask(viewModel: AuthViewModel) {
    try {
        viewModel.collect3DartAverageUseCase(
            viewModel.accountService
                .currentUser
                .id
        )
            .collect {
                viewModel.time3DartAverage = it
            }
    } catch (e: Exception) {
        // Any exception, including one from reading the current user, ends collection and is
        // logged rather than rethrown.
        logMessage(
            tag = "AuthViewModel",
            message = "Error collecting 3-dart average: ${e.message}"
        )
    }
}
