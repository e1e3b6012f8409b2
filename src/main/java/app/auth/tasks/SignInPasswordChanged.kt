package app.auth.tasks

/**
 * An auth event carrying the new sign-in password text as given.
 */
data class SignInPasswordChanged(val password : String) : AuthEvent()
