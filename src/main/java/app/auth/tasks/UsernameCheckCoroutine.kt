/*
 * Asks the account service whether the typed username is free and records the answer in the
 * sign-up state.
 */
package app.auth.tasks

import app.text.StringResource
import com.brasator.R
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.usernameCheckCoroutine(event: SignUpUsernameChanged) {
    val available = accountService.checkUsernameAvailability(event.username)
    registerState.value = registerState.value.copy(
        usernameAvailable = available,
        usernameError = if (available) null else StringResource(R.string.sign_up_username_taken)
    )
}
