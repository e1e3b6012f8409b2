package app.auth.tasks

/**
 * An auth event carrying the new sign-up email text as given.
 */
data class SignUpEmailChanged(val email : String) : AuthEvent()
