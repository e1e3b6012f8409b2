package app.auth.tasks

/**
 * An auth event carrying the new sign-in email text unchanged.
 */
data class SignInEmailChanged(val email : String) : AuthEvent()
