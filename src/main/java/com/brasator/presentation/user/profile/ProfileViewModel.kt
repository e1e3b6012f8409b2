package com.brasator.presentation.user.profile

import account.AccountService
import app.game2.GameRepository
import base.BaseViewModel
import coroutines.CoroutineLauncher
import coroutines.SheetStateHolder
import events.ProfileEvent
import flows.SharedFlows
import injection.ProfileScope
import io.ktor.utils.io.r_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import javax.inject.Inject
import kotlin.jvm.internal.z_2
import org.mongodb.kbson.BsonDocument
import profile.PictureChanged
import profile.ProfileEmailChanged
import profile.ProfileState
import profile.RefreshProfile
import profile.RefreshProfileCoroutine
import profile.SaveEmailCoroutine
import profile.SaveProfile
import profile.SaveProfileCoroutine
import profile.UploadPictureCoroutine
import serialization.JsonFormat
import state.ComposeRuntime
import state.DispatcherProvider

/**
 * Holds the profile screen state and handles profile editing events.
 */
class ProfileViewModel @Inject constructor(
    val scope: ProfileScope,
    val accountService: AccountService,
    val repository: GameRepository
) : BaseViewModel() {
    val userFlow = accountService.eventSink
    val currentUser = accountService.createUserStore()

    // Reads the e-mail from the signed-in user's profile data.
    val email: String? = run {
        // The !! throws when no user is signed in, so this view model may only be created for a
        // signed-in user.
        val user = accountService.app.currentUser()!!
        val profileData = realmcJNI.realm_user_get_profile_data(
            (user.nativePointer as LongPointerWrapper<*>).ptr
        )
        val format = JsonFormat.Default
        val profile = format.decode(
            profileData,
            r_2.K(format.module(), z_2.b(BsonDocument::class.java))
        ) as BsonDocument
        // Yields null when the profile data has no "email" key.
        profile["email"]?.h()?.s
    }

    /**
     * The initial state comes from the user store, not from the e-mail read from the profile data
     * above.
     */
    val uiState = ComposeRuntime.mutableStateOf(
        ProfileState(
            email = currentUser.email,
            picture = currentUser.picture
        ),
        DispatcherProvider.defaultPolicy
    )
    val mutableEvents = SharedFlows.create(0, 0, null, 7)
    val events = mutableEvents

    /**
     * Single entry point for screen events.
     * Picture and e-mail changes run in the view model's scope; saving and
     * refreshing run in a separate scope.
     */
    fun onEvent(event: ProfileEvent) {
        when (event) {
            is PictureChanged -> {
                // A null picture is cleared locally, together with its URL and error, without
                // starting an upload.
                if (event.picture == null) {
                    uiState.value = uiState.value.copy(
                        picture = null,
                        pictureUrl = null,
                        pictureError = null
                    )
                } else {
                    launch(UploadPictureCoroutine(this, event, null))
                }
            }

            is ProfileEmailChanged -> {
                // A changed e-mail is marked unverified, and both error fields are cleared before
                // the save starts.
                uiState.value = uiState.value.copy(
                    email = event.email,
                    emailVerified = false,
                    emailError = null,
                    pictureError = null
                )
                launch(SaveEmailCoroutine(this, event, null))
            }

            is SaveProfile -> {
                val profile = uiState.value
                val email = profile.email
                val picture = profile.picture
                // Compares against a freshly created user store, not against the initial uiState.
                val emailChanged = accountService.createUserStore().email != email
                // Pictures are compared by content. A null picture never counts as a change, so
                // clearing the picture is not saved here.
                val pictureChanged = picture != null &&
                        !accountService.createUserStore().picture.contentEquals(picture)
                // Nothing is launched when neither the e-mail nor the picture differs from the
                // stored user.
                if (emailChanged || pictureChanged) {
                    CoroutineLauncher.launch(
                        CoroutineLauncher.scopeOf(SheetStateHolder.dispatcher),
                        null,
                        null,
                        SaveProfileCoroutine(
                            this,
                            emailChanged,
                            pictureChanged,
                            picture,
                            email,
                            null
                        ),
                        3
                    )
                }
            }

            is RefreshProfile -> {
                // Refresh runs in the same dispatcher-backed scope as save, not in viewModelScope.
                CoroutineLauncher.launch(
                    CoroutineLauncher.scopeOf(SheetStateHolder.dispatcher),
                    null,
                    null,
                    RefreshProfileCoroutine(this, event, null),
                    3
                )
            }

            else -> {}
        }
    }
}
