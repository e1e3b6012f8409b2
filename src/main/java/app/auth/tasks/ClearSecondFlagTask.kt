/*
 * Emits false on the progress flow, then removes the ISO_DATE preference inside the data store's
 * runInScope block.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun clearSecondFlagTask(
    viewModel: AuthViewModel
) {
    viewModel.progress.emit(false)
    viewModel.userPreferencesRepository
        .dataStore
        .runInScope {
            localRemovePref(
                key = ISO_DATE
            )
        }
}
