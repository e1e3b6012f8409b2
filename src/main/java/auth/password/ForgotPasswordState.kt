package auth.password

import app.text.ErrorText


/**
 * Data class representing the state of the form for forgetting a password.
 *
 * @property submissionLoading Indicates whether the submission is in progress.
 * @property email The user's email address.
 * @property emailError Error related to the user's email address.
 */
data class ForgotPasswordState(
    val submissionLoading: Boolean?,
    val email: String,
    val emailError: ErrorText?
)
