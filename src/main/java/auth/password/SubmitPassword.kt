package auth.password

/**
 * Data class representing the submission of a new password with its reset token.
 *
 * @property token The password reset token.
 * @property tokenId The ID of the token.
 */
data class SubmitPassword(
    val token: String,
    val tokenId: String
): ResetEvent()
