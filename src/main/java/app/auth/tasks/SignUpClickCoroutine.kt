/*
 * Registers an account from registerState's email and password. On success it navigates to the
 * sheet pager, starts a separate coroutine that uploads the username and schedules a sync. On
 * failure it sorts the exception by type into the password, email or general error slot.
 */
package app.auth.tasks

import com.brasator.domain.AuthError
import com.brasator.domain.NetworkError
import androidx.credentials.CredentialManager
import app.text.StringResource
import com.brasator.R
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.signUpClickCoroutine(event: SignUpWithEmailSubmission) {
    val context = event.activityContext

    accountService.getCurrentUser()

    val error = runCatching {
        // The flag is set inside runCatching, so both outcomes below have to clear it; each branch
        // resets it first.
        registerState.value = registerState.value.copy(loadingSignUpClick = true)
        accountService.registerWithEmail(
            registerState.value.email!!,
            registerState.value.password!!,
            CredentialManager.create(context),
            context
        )
    }.exceptionOrNull()


    if (error == null) {
        registerState.value = registerState.value.copy(loadingSignUpClick = false)
        navigationChannel.send(SheetPager)
        // launch returns at once, so the username upload runs on its own and the sync is scheduled
        // without waiting for it.
        launch { signUpRequestCoroutine() }
        scheduleSync(context)
    }
    else {
        registerState.value = registerState.value.copy(loadingSignUpClick = false)
        // The checks run in order; a failure that is neither NetworkError nor AuthError gets the
        // generic message.
        if (error is NetworkError) {
            registerState.value = registerState.value.copy(passwordError = StringResource(R.string.sign_up_no_internet))
        }
        else if (error is AuthError) {
            registerState.value = registerState.value.copy(emailError = StringResource(R.string.sign_up_email_in_use))
        } else {
            registerState.value = registerState.value.copy(otherError = StringResource(R.string.account_unknown_error))
        }
    }

}
