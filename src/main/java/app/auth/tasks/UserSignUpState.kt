/*
 * Holds the sign-up form state, which the auth coroutines replace through copy.
 */
package app.auth.tasks

import app.text.ErrorText

data class UserSignUpState(
    val username: String? = "",
    val usernameAvailable: Boolean? = null,
    val usernameError: ErrorText? = null,
    val email: String? = "",
    val emailError: ErrorText? = null,
    val password: String? = "",
    val passwordError: ErrorText? = null,
    val otherError: ErrorText? = null,
    val loadingSignUpClick: Boolean? = false,
)
