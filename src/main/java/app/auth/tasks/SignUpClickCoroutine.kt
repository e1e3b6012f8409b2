package app.auth.tasks

import app.auth.errors.AuthError
import app.auth.errors.NetworkError
import app.credentials.CredentialRequestOptions
import app.ui.text.StringResource
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.signUpClickCoroutine(event: SignUpWithEmailSubmission) {
    val context = event.activityContext

    // The result is ignored. Since this is outside runCatching, a failure here skips the error
    // mapping below.
    accountService.getCurrentUser()

    val error = runCatching {
        registerState.value = registerState.value.copy(loadingSignUpClick = true)
        accountService.registerWithEmail(
            registerState.value.email!!,
            registerState.value.password!!,
            CredentialRequestOptions(context),
            context
        )
    }.exceptionOrNull()


    if (error == null) {
        registerState.value = registerState.value.copy(loadingSignUpClick = false)
        navigationChannel.send(SheetPager)
        // Started separately so scheduleSync does not wait for the profile write. Its failures are
        // not caught here.
        launch { signUpRequestCoroutine() }
        scheduleSync(context)
    }
    else {
        registerState.value = registerState.value.copy(loadingSignUpClick = false)
        // Network errors show under the password field, AuthError shows as email-in-use, and
        // anything else goes to otherError.
        if (error is NetworkError) {
            registerState.value = registerState.value.copy(passwordError = StringResource(app.R.string.sign_up_no_internet))
        }
        else if (error is AuthError) {
            registerState.value = registerState.value.copy(emailError = StringResource(app.R.string.sign_up_email_in_use))
        } else {
            registerState.value = registerState.value.copy(otherError = StringResource(app.R.string.account_unknown_error))
        }
    }

}
