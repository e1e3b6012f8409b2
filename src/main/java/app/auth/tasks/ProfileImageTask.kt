/*
 * Fetches the current user's profile picture with sync on, stores it as the account service's
 * secretKey, clears the repository, then restarts the app. The fetch and the restart are wrapped
 * separately, so a failed fetch still allows the restart.
 */
package app.auth.tasks

import app.darts.ui.DartsScreens
import events.ProfileEvent
import android.content.Context
import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun profileImageTask(
    viewModel: AuthViewModel,
    context: Context
) {
    runCatching {
        val accountService =
            viewModel.accountService
        val repository =
            viewModel.repository
        val currentUserId =
            accountService.currentUser.id
        val profilePicture =
            repository
                .fetchProfilePicture(
                    id = currentUserId,
                    sync = true
                )
        accountService.secretKey = profilePicture
        repository.clearAll()
    }
    runCatching {
        // If findActivity returns null, the app is not restarted.
        ProfileEvent.findActivity(
            context = context
        )?.let(DartsScreens::restartApp)
    }
}
