package app.auth.tasks

import app.credentials.CredentialRequestOptions
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.credentialManagerLaunchCoroutine(event: LaunchCredentialManager) {
    val context = event.context

    // true only when the sign-in went through; a failure counts as no action
    val error = runCatching {
        accountService.requestGoogleSignIn(CredentialRequestOptions(context), context)
    }.getOrNull()
    // getOrNull yields null on failure, so both false and a failure take the else branch.
    if (error == true) {
        navigationChannel.send(SheetPager)
        scheduleSync(context)

    } else {
        logMessage("AuthViewModel", "LaunchCredentialManager NoActionOrError")
        // Sent both when the user declines and when the request fails.
        navigationChannel.send(CredentialNoAction)
    }
}
