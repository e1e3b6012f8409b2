/*
 * Sends the username from the sign-up form to the account service as user data.
 */
package app.auth.tasks

import account.SignUpRequest
import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.signUpRequestCoroutine() {
    accountService.updateUserData(SignUpRequest(registerState.value.username))
}
