package app.auth.tasks

import com.brasator.presentation.user.auth.AuthViewModel

suspend fun AuthViewModel.usernameCheckCoroutine(event: SignUpUsernameChanged) {
    // Not wrapped in runCatching, so a failed check propagates to the caller and leaves the state
    // unchanged.
    val taken = accountService.checkUsername(event.username)
    registerState.value = registerState.value.copy(
        usernameAvailable = taken.available,
        usernameError = taken.error
    )
}
