/*
 * Keeps two small forms, the e-mail request and the new-password entry, as Compose state that the
 * screen reads, and routes screen events to them through onFormEvent and onResetEvent. Text edits
 * update the matching state at once. Submit events start coroutines in viewModelScope that run the
 * imported submitEmail and submitNewPassword helpers, so those are cancelled when the view model
 * is cleared. Each form has its own shared flow for one-off results, exposed under a second name
 * that refers to the same object.
 */
package com.brasator.presentation.user.auth.forgot_password

import account.AccountService
import androidx.lifecycle.viewModelScope
import auth.password.ClearResetState
import auth.password.EmailChanged
import auth.password.FormEvent
import auth.password.ForgotPasswordState
import auth.password.NewPasswordState
import auth.password.PasswordChanged
import auth.password.ResetEvent
import auth.password.ResetForm
import auth.password.SubmitEmail
import auth.password.SubmitPassword
import auth.password.EmailSent
import auth.password.PasswordReset
import auth.password.submitEmail
import auth.password.submitNewPassword
import androidx.compose.runtime.mutableStateOf
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Manages forgot password and password reset flow logic.
 */
class ForgotPasswordViewModel @Inject constructor(
    val accountService: AccountService
) : BaseViewModel() {

    /**
     * Created with no replay buffer, so a value emitted while nothing is collecting is not
     * delivered.
     */
    val mutableEvents = MutableSharedFlow<EmailSent>()
    val events = mutableEvents

    val formState = mutableStateOf(ForgotPasswordState(false, "", null))

    val mutableResetEvents = MutableSharedFlow<PasswordReset>()
    val resetEvents = mutableResetEvents

    val resetState = mutableStateOf(NewPasswordState(false, "", null))

    fun onFormEvent(event: FormEvent) {
        when (event) {
            is EmailChanged -> {
                // Clearing emailError removes a stale validation message as soon as the user edits
                // the address.
                formState.value = formState.value.copy(
                    email = event.email,
                    emailError = null
                )
            }

            is SubmitEmail -> {
                viewModelScope.launch { submitEmail() }
            }

            is ResetForm -> {}
        }
    }

    fun onResetEvent(event: ResetEvent) {
        when (event) {
            is PasswordChanged -> {
                resetState.value = resetState.value.copy(
                    password = event.password,
                    passwordError = null
                )
            }

            is SubmitPassword -> {
                viewModelScope.launch { submitNewPassword(event) }
            }

            is ClearResetState -> {}
        }
    }
}
