package auth.password

/**
 * Data class representing an event when the password is changed.
 *
 * @property password The new password entered by the user.
 */
data class PasswordChanged(
    val password: String
): ResetEvent()
