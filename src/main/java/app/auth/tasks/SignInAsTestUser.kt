package app.auth.tasks

import android.content.Context

/**
 * An auth event holding an activity Context for whoever handles it.
 */
data class SignInAsTestUser(
    val activityContext: Context
) : AuthEvent()
