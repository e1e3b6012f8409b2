/*
 * Signs the user in with Google in up to two attempts and emits Success or Failure on
 * signInResults. A sync is scheduled only on success. The user is held in a Ref.ObjectRef so the
 * runCatching block can assign it and the code after it can read it.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel
import account.CredentialRequestOptions
import kotlin.jvm.internal.Ref

internal suspend fun googleAuthTask(
    viewModel: AuthViewModel,
    contextSource: ContinueWithGoogle
) {
    val user: Ref.ObjectRef<AuthenticatedUser?> =
        Ref.ObjectRef()
    val context =
        contextSource.context
    // If either sign-in call throws, user stays null and the result is Failure.
    runCatching {
        val options =
            CredentialRequestOptions(context)
        // Filtered attempt first; retried without the filter when no user comes back
        user.element =
            viewModel.accountService
                .signInWithAuthorizedGoogle(
                    credentialOptions = options,
                    context = context,
                    filter = true
                )
        if (user.element != null) {
            logMessage(
                tag = "Google Auth",
                message = "user was logged in with existing credential",
            )
        } else {
            // For example, if the first attempt returns null and this one returns a user, Success
            // is emitted and a sync is scheduled.
            user.element =
                viewModel.accountService
                    .signInWithAuthorizedGoogle(
                        credentialOptions = options,
                        context = context,
                        filter = false
                    )
        }
    }
    // Null here means both attempts returned null or one of them threw.
    if (user.element == null) {
        viewModel.signInResults
            .emit(Failure)
    } else {
        viewModel.signInResults
            .emit(Success)
        viewModel.scheduleSync(context)
    }
}
