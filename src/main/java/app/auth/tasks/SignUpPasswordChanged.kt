package app.auth.tasks

/**
 * An auth event carrying the new sign-up password text unchanged.
 */
data class SignUpPasswordChanged(val password : String) : AuthEvent()
