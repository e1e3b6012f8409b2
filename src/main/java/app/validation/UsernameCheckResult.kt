package app.validation

import app.text.ErrorText

/** Whether a name may be used, and the message to show when it may not. */
data class UsernameCheckResult(val valid: Boolean, val error: ErrorText?)
