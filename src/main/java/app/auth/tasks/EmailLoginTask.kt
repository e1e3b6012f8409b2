/*
 * Signs in through the account service with a fixed email and password, then emits LoggedIn and
 * schedules a sync with the screen's context.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel
import account.CredentialRequestOptions

internal suspend fun emailLoginTask(
    viewModel: AuthViewModel,
    contextSource: ScreenContent
) {
    val context =
        contextSource.context
    val credentialOptions =
        CredentialRequestOptions(context)
    viewModel.accountService
        .signInWithEmail(
            credentialOptions = credentialOptions,
            email = "test.user@mail.example",
            password = "<password>",
            context = context
        )
    // Reached only if signInWithEmail returns; if it throws, nothing is emitted and no sync is
    // scheduled.
    viewModel.events
        .emit(LoggedIn)
    viewModel.scheduleSync(context)
}
