/*
 * An auth event carrying a Context, so its handler has one.
 */
package app.auth.tasks

import android.content.Context

data class LaunchCredentialManager(
    val context: Context
) : AuthEvent()
