package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

/**
 * Suspends until user preferences return the stored email, then puts it in the email state.
 */
internal suspend fun AuthViewModel.loadEmail() {
    emailState.value = userPreferencesRepository.getEmail()
}
