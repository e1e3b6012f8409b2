/*
 * Sets flagState to false, then removes the SYNCED_PASSWORD preference inside the data store's
 * runInScope block.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun clearFlagTask(
    viewModel: AuthViewModel
) {
    viewModel.flagState.value = false
    viewModel.userPreferencesRepository
        .dataStore
        .runInScope {
            localRemovePref(
                key = SYNCED_PASSWORD
            )
        }
}
