/*
 * Writes the ISO_DATE preference, passing no explicit value, inside the data store's runInScope
 * block.
 */
package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun refreshRemoteTask(
    viewModel: AuthViewModel
) {
    viewModel.userPreferencesRepository
        .dataStore
        .runInScope {
            localWritePref(
                key = ISO_DATE,
            )
        }
}
