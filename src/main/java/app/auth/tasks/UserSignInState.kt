/*
 * Holds the login form state; the auth coroutines replace it through copy with the fields they
 * change.
 */
package app.auth.tasks

import app.text.ErrorText

data class UserSignInState(
    val email: String? = "",
    val emailError: ErrorText? = null,
    val password: String? = "",
    val passwordError: ErrorText? = null,
    val otherError: ErrorText? = null,
    val loadingSignInClick: Boolean? = false,
)
