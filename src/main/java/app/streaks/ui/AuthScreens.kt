/*
 * Two form screens, sign-up and password reset, each driven by a view model from hiltViewModel.
 * Each reads the view model's current state while composing and sends every edit and tap back as
 * an action or form event. It then draws fields, errors, a spinner and buttons from what the state
 * holds. One-off results come on a separate stream collected in a LaunchedEffect keyed on the view
 * model. For sign-up they become the onDone callback or a local flag; for the reset they set a
 * flag that shows the sent message.
 */
package app.streaks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.tasks.ContinueWithGoogle
import app.auth.tasks.CredentialNoAction
import app.auth.tasks.SheetPager
import app.auth.tasks.SignUpEmailChanged
import app.auth.tasks.SignUpPasswordChanged
import app.auth.tasks.SignUpUsernameChanged
import app.auth.tasks.SignUpWithEmailSubmission
import app.di.hiltViewModel
import auth.password.EmailChanged
import auth.password.SubmitEmail
import com.brasator.R
import com.brasator.presentation.user.auth.AuthViewModel
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel

/** The sign-up screen: username (checked as it is typed), email and password. */
@Composable
fun authScreen(
    onDone: () -> Unit,
    onNavigateToLogIn: () -> Unit,
    onNavigateToFacebookSignup: () -> Unit,
) {
    val viewModel: AuthViewModel = hiltViewModel()
    val context = LocalContext.current
    // Fields here are nullable: a null text shows as empty, a null error hides the error, and a
    // null loading flag counts as not loading.
    val state = viewModel.registerState.value
    // Set only by CredentialNoAction and never cleared here; it is remembered for as long as this
    // screen stays in composition.
    val noAccount = remember { mutableStateOf(false) }
    // The loop runs in the effect's coroutine, so it stops once the screen leaves composition or
    // the view model changes.
    LaunchedEffect(viewModel) {
        for (next in viewModel.navigationChannel) {
            // Values other than these two do nothing.
            when (next) {
                SheetPager -> onDone()
                CredentialNoAction -> noAccount.value = true
            }
        }
    }
    // Padding comes after verticalScroll, so it lies inside the scrolled content rather than
    // around the viewport.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.auth_sign_up), style = MaterialTheme.typography.headlineSmall)
        // The field shows only what the state holds, so a typed character appears once the view
        // model has put it into registerState.
        OutlinedTextField(
            value = state.username ?: "",
            onValueChange = { viewModel.handleAction(SignUpUsernameChanged(it)) },
            label = { Text(stringResource(R.string.auth_username)) },
            isError = state.usernameError != null,
            supportingText = state.usernameError?.let { { Text(it.asString(context)) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("signUpUsername")
        )
        OutlinedTextField(
            value = state.email ?: "",
            onValueChange = { viewModel.handleAction(SignUpEmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            isError = state.emailError != null,
            supportingText = state.emailError?.let { { Text(it.asString(context)) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("signUpEmail")
        )
        // The mask is visual only; the state keeps the password as typed.
        OutlinedTextField(
            value = state.password ?: "",
            onValueChange = { viewModel.handleAction(SignUpPasswordChanged(it)) },
            label = { Text(stringResource(R.string.auth_password)) },
            isError = state.passwordError != null,
            supportingText = state.passwordError?.let { { Text(it.asString(context)) } },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("signUpPassword")
        )
        // An error not tied to one field, shown below the three fields.
        state.otherError?.let { Text(it.asString(context), color = MaterialTheme.colorScheme.error) }
        if (state.loadingSignUpClick == true) CircularProgressIndicator()
        // The current context travels inside the action, as it does for the Google sign-in below.
        Button(
            onClick = { viewModel.handleAction(SignUpWithEmailSubmission(context)) },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_sign_up)) }
        OutlinedButton(
            onClick = { viewModel.handleAction(ContinueWithGoogle(context)) },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_continue_with_google)) }
        if (noAccount.value) Text(stringResource(R.string.auth_no_account_available), color = MaterialTheme.colorScheme.error)
        TextButton(onClick = onNavigateToLogIn) { Text(stringResource(R.string.auth_have_account_log_in)) }
    }
}

/** Asks for the account's email and sends the password-reset mail. */
@Composable
fun forgotPasswordScreen(onLogIn: () -> Unit) {
    val viewModel: ForgotPasswordViewModel = hiltViewModel()
    val context = LocalContext.current
    val state = viewModel.formState.value
    val sent = remember { mutableStateOf(false) }
    // Every event sets the flag, whatever it carries, and nothing here sets it back to false.
    LaunchedEffect(viewModel) { viewModel.events.collect { sent.value = true } }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.auth_forgot_password), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = state.email,
            onValueChange = { viewModel.onFormEvent(EmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            isError = state.emailError != null,
            supportingText = state.emailError?.let { { Text(it.asString(context)) } },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("forgotPasswordEmail")
        )
        if (state.submissionLoading == true) CircularProgressIndicator()
        // Disabled only while submissionLoading is exactly true; null or false leaves it enabled.
        Button(
            onClick = { viewModel.onFormEvent(SubmitEmail) },
            enabled = state.submissionLoading != true,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_send_reset_link)) }
        if (sent.value) Text(stringResource(R.string.auth_reset_link_sent))
        TextButton(onClick = onLogIn) { Text(stringResource(R.string.auth_log_in)) }
    }
}
