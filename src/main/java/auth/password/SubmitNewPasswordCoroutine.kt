/*
 * Submits a new password with the reset token carried by a SubmitPassword event, and records the
 * result in the view model's reset state. It sets submissionLoading, calls resetPassword with the
 * password already in the state, and emits PasswordReset on success. On failure it puts a message
 * chosen by error type in passwordError, and then clears the loading flag.
 */
package auth.password

import com.brasator.R
import com.brasator.domain.NetworkError
import com.brasator.domain.ServerError
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel
import app.text.StringResource

/**
 * Suspended function to submit a new password.
 *
 * @param action The ResetEvent carrying the token information.
 */
suspend fun ForgotPasswordViewModel.submitNewPassword(action: ResetEvent) {
    resetState.value = resetState.value.copy(submissionLoading = true)

    val err = runCatching {
        // If action is any other ResetEvent, this cast throws ClassCastException inside
        // runCatching, which leads to the generic error message.
        val action = action as SubmitPassword

        accountService.resetPassword(
            newPassword = resetState.value.password,
            token = action.token,
            tokenId = action.tokenId
        )

        mutableResetEvents.emit(PasswordReset)
    }.exceptionOrNull()

    // Handle different types of errors and update the reset state accordingly
    if (err != null) {
        when (err) {
            is NetworkError -> {
                resetState.value = resetState.value.copy(
                    passwordError = StringResource(R.string.error_no_network)
                )
            }
            is ServerError -> {
                resetState.value = resetState.value.copy(
                    passwordError = StringResource(R.string.server_error)
                )
            }
            else -> {
                resetState.value = resetState.value.copy(
                    passwordError = StringResource(R.string.error_something_went_wrong)
                )
            }
        }
    }

    resetState.value = resetState.value.copy(submissionLoading = false)
}
