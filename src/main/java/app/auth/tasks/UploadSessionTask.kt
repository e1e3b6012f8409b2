/*
 * Uploads the CRICKET realm, clears the repository and the secret key, signs out, then restarts
 * the app from the context's activity. Each step has its own runCatching, so a failing step is
 * skipped silently and the later steps still run.
 */
package app.auth.tasks

import app.darts.ui.DartsScreens
import app.profile.ProfileEvent
import app.sync.SyncType.UPLOAD
import com.brasator.presentation.user.auth.AuthViewModel
import account.CredentialRequestOptions
import kotlin.time.Duration.Companion.seconds

internal suspend fun uploadSessionTask(
    viewModel: AuthViewModel,
    contextSource: Modifiers
) {
    runCatching {
        viewModel.repository.cricketRealm
            .openRealm(CRICKET)
            .upload(UPLOAD, 3.seconds)
    }
    runCatching {
        viewModel.repository.clearAll()
        viewModel.accountService.setSecretKey(null)
    }
    runCatching {
        viewModel.accountService.signOut(
            CredentialRequestOptions(contextSource.context)
        )
    }
    runCatching {
        ProfileEvent.findActivity(contextSource.context)
            ?.let(DartsScreens::restartApp)
    }
}
