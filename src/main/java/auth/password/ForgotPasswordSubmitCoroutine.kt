/*
 * Sends a password-reset email for the address held in the view model's form state and reports the
 * outcome. It sets submissionLoading, calls the account service, emits EmailSent on success, maps
 * any thrown error to a localized message in emailError, and then clears the loading flag.
 */
package auth.password

import com.brasator.R
import com.brasator.domain.AuthError
import com.brasator.domain.ServerError
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel
import app.text.StringResource

/**
 * Suspended function to submit the email for password reset.
 */
suspend fun ForgotPasswordViewModel.submitEmail() {
    formState.value = formState.value.copy(submissionLoading = true)

    // EmailSent is emitted only if sendPasswordReset returns without throwing, and an exception
    // from either call ends up in err.
    val err = runCatching {
        accountService.sendPasswordReset(
            email = formState.value.email
        )

        mutableEvents.emit(EmailSent)
    }.exceptionOrNull()

    // Handle different types of errors and update the form state accordingly
    if (err != null) {
        when (err) {
            is AuthError -> {
                formState.value = formState.value.copy(
                    emailError = StringResource(R.string.error_invalid_credentials)
                )
            }
            is ServerError -> {
                formState.value = formState.value.copy(
                    emailError = StringResource(R.string.server_error)
                )
            }
            else -> {
                formState.value = formState.value.copy(
                    emailError = StringResource(R.string.error_something_went_wrong)
                )
            }
        }
    }

    formState.value = formState.value.copy(submissionLoading = false)
}
