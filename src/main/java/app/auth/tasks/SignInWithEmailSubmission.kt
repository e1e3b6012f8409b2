package app.auth.tasks

import android.content.Context

/**
 * An auth event carrying an activity Context, with no email or password.
 */
data class SignInWithEmailSubmission(
    val activityContext: Context,
) : AuthEvent()
