package profile

import account.SignUpRequest
import app.text.StringResource
import com.brasator.R
import com.brasator.presentation.user.profile.ProfileViewModel
import kotlinx.coroutines.CancellationException

/** Compresses the picked picture into the state; a picture that can't be read shows the picture error. */
internal suspend fun ProfileViewModel.uploadPictureCoroutine(event: PictureChanged) {
    val compressed = scope.compress(30, event.picture!!)
    val error = if (compressed == null) StringResource(R.string.picture_error) else null
    uiState.value = uiState.value.copy(picture = compressed, pictureError = error)
}

/** Checks that the edited name is free; the result counts only while the name is still the one checked. */
internal suspend fun ProfileViewModel.saveEmailCoroutine(event: ProfileEmailChanged) {
    val available = accountService.checkUsernameAvailability(event.email)
    if (uiState.value.email != event.email) return
    uiState.value = uiState.value.copy(
        emailVerified = available,
        emailError = if (available) null else StringResource(R.string.sign_up_username_taken)
    )
}

/** Saves the changed name and picture; a failure shows the generic error. */
internal suspend fun ProfileViewModel.saveProfileCoroutine(
    emailChanged: Boolean,
    pictureChanged: Boolean,
    picture: ByteArray?,
    email: String?
) {
    uiState.value = uiState.value.copy(loading = true, error = null)
    try {
        if (emailChanged) accountService.updateUserData(SignUpRequest(username = email))
        if (pictureChanged) repository.uploadPicture(picture!!)
        uiState.value = uiState.value.copy(loading = false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        uiState.value = uiState.value.copy(loading = false, error = StringResource(R.string.account_unknown_error))
    }
}

/** Reloads the name and fetches the picture from the server. */
internal suspend fun ProfileViewModel.refreshProfileCoroutine(event: RefreshProfile) {
    val picture = repository.fetchProfilePicture(accountService.currentUser.id, true)
    uiState.value = uiState.value.copy(
        email = accountService.createUserStore().username,
        picture = picture ?: uiState.value.picture
    )
}

/** Deletes the account, clears the local games and tells the screen. */
internal suspend fun ProfileViewModel.deleteAccountCoroutine() {
    uiState.value = uiState.value.copy(loading = true, error = null)
    try {
        accountService.deleteAccount()
        repository.clearAll()
        mutableEvents.emit(AccountDeleted)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        uiState.value = uiState.value.copy(loading = false, error = StringResource(R.string.account_unknown_error))
    }
}
