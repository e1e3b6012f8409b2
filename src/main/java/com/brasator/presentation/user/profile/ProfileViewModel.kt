/*
 * Backs the profile screen: uiState starts from the stored user's username and picture, and events
 * sent to onEvent then change it. Picture uploads, e-mail saves and account deletion are started
 * with the unqualified launch. Saving and refreshing start on a new CoroutineScope(Dispatchers.IO)
 * that the view model does not keep. The imported profile coroutines do the actual work against
 * the account service.
 */
package com.brasator.presentation.user.profile

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import app.game2.GameRepository
import app.input.ImageProcessor
import base.BaseViewModel
import events.ProfileEvent
import io.realm.kotlin.mongodb.ext.profileAsBsonDocument
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import profile.PictureChanged
import profile.ProfileEmailChanged
import profile.ProfileState
import profile.RefreshProfile
import profile.SaveProfile
import profile.deleteAccountCoroutine
import profile.refreshProfileCoroutine
import profile.saveEmailCoroutine
import profile.saveProfileCoroutine
import profile.uploadPictureCoroutine

/**
 * Holds the profile screen state and handles profile editing events.
 */
class ProfileViewModel @Inject constructor(
    val scope: ImageProcessor,
    val accountService: AccountService,
    val repository: GameRepository
) : BaseViewModel() {
    val userFlow = accountService.userFlow
    val currentUser = accountService.createUserStore()

    // Reads the e-mail from the signed-in user's profile data.
    val email: String? = run {
        // Evaluated once at construction. The !! requires a signed-in user at that point and
        // throws NullPointerException otherwise; a missing or non-string e-mail field yields null.
        val user = accountService.app.currentUser!!
        val profile = user.profileAsBsonDocument()
        profile["email"]?.asString()?.value
    }

    val uiState = mutableStateOf(
        ProfileState(
            email = currentUser.username,
            picture = currentUser.picture
        )
    )
    val mutableEvents = MutableSharedFlow<ProfileEvent>()
    val events = mutableEvents

    /**
     * Single entry point for screen events.
     * Picture and e-mail changes run in the view model's scope; saving and
     * refreshing run in a separate scope.
     */
    fun onEvent(event: ProfileEvent) {
        when (event) {
            is PictureChanged -> {
                // A null picture means removal, so the local fields are cleared and nothing is
                // uploaded.
                if (event.picture == null) {
                    uiState.value = uiState.value.copy(
                        picture = null,
                        pictureUrl = null,
                        pictureError = null
                    )
                } else {
                    launch { uploadPictureCoroutine(event) }
                }
            }

            is ProfileEmailChanged -> {
                // The new address counts as unverified at once, before the save finishes.
                uiState.value = uiState.value.copy(
                    email = event.email,
                    emailVerified = false,
                    emailError = null,
                    pictureError = null
                )
                launch { saveEmailCoroutine(event) }
            }

            is SaveProfile -> {
                // Reads one snapshot of uiState so that both checks and the save use the same
                // values.
                val profile = uiState.value
                val email = profile.email
                val picture = profile.picture
                // Both checks compare against a fresh user store, so a save runs only when
                // something differs. For example, an unchanged username with a null picture
                // launches nothing.
                val emailChanged = accountService.createUserStore().username != email
                val pictureChanged = picture != null &&
                        !accountService.createUserStore().picture.contentEquals(picture)
                if (emailChanged || pictureChanged) {
                    CoroutineScope(Dispatchers.IO).launch {
                        saveProfileCoroutine(emailChanged, pictureChanged, picture, email)
                    }
                }
            }

            is RefreshProfile -> {
                CoroutineScope(Dispatchers.IO).launch { refreshProfileCoroutine(event) }
            }

            else -> {}
        }
    }

    /** Deletes the account after the screen's confirmation. */
    fun deleteAccount() {
        launch { deleteAccountCoroutine() }
    }
}
