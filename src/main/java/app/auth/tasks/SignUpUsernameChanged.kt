package app.auth.tasks

/**
 * An auth event carrying the new sign-up username text as typed.
 */
data class SignUpUsernameChanged(val username : String) : AuthEvent()
