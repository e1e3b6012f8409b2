/*
 * Signs a user in with the email and password held in loginState, raising a loading flag during
 * the call; on success it clears the flag, navigates to the sheet pager and schedules a sync.
 */
package app.auth.tasks

import androidx.credentials.CredentialManager
import app.text.StringResource
import com.brasator.R
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.signInClickCoroutine(event: SignInWithEmailSubmission) {
    val context = event.activityContext
    val error = runCatching {
        loginState.value = loginState.value.copy(loadingSignInClick = true)
        accountService.signInWithEmail(
            loginState.value.email!!,
            loginState.value.password!!,
            CredentialManager.create(context),
            context
        )
    }.exceptionOrNull()

    // Any throw, including a null email or password, lands here as the generic error; the
    // exception type is not inspected.
    if (error != null) {
        loginState.value = loginState.value.copy(
            otherError = StringResource(R.string.account_unknown_error),
            loadingSignInClick = false
        )

    } else {
        loginState.value = loginState.value.copy(loadingSignInClick = false)
        navigationChannel.send(SheetPager)
        scheduleSync(context)

    }

}
