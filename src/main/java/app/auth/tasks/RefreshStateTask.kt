/*
 * Writes false to the SYNCED_PASSWORD preference inside the data store's runInScope block.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun refreshStateTask(
    viewModel: AuthViewModel
) {
    viewModel.userPreferencesRepository
        .dataStore
        .runInScope {
            localWritePref(
                key = SYNCED_PASSWORD,
                value = false
            )
        }
}
