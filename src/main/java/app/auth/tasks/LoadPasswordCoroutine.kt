package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

/**
 * Suspends for the stored password, then writes it into the password state.
 */
internal suspend fun AuthViewModel.loadPassword() {
    passwordState.value = userPreferencesRepository.getPassword()
}
