package app.auth.tasks

import android.content.Context

/**
 * This does not extend AuthEvent, so an AuthEvent-typed parameter cannot accept it.
 */
data class ContinueWithGoogle(
    val context: Context
)
