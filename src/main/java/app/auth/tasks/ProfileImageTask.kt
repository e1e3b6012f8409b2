package app.auth.tasks

import app.darts.ui.DartsScreens
import app.profile.ProfileEvent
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
        accountService.setSecretKey(
            secretKey = profilePicture
        )
        repository.clearAll()
    }
    runCatching {
        ProfileEvent.findActivity(
            context = context
        )?.let(DartsScreens::restartApp)
    }
}
