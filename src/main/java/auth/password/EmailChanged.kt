package auth.password

/**
 * Data class representing an event when the email is changed.
 *
 * @property email The new email address entered by the user.
 */
data class EmailChanged(
    val email: String
): FormEvent()
