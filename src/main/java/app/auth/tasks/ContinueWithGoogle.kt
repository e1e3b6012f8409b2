/*
 * An auth event that holds only a Context, compared by value.
 */
package app.auth.tasks

import android.content.Context

data class ContinueWithGoogle(
    val context: Context
) : AuthEvent()
