package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

/**
 * Suspends for the stored username, then writes it into the username state.
 */
internal suspend fun AuthViewModel.loadUsername() {
    usernameState.value = userPreferencesRepository.getUsername()
}
