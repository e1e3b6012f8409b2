package auth.password

import app.text.ErrorText


/**
 * Data class representing the state of setting a new password.
 *
 * @property submissionLoading Indicates whether the submission is in progress.
 * @property password The new password entered by the user.
 * @property passwordError Error related to the new password.
 */
data class NewPasswordState(
    val submissionLoading: Boolean?,
    val password: String,
    val passwordError: ErrorText?
)
