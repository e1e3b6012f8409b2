/*
 * Draws the login screen and forwards each input to AuthViewModel: email and password changes,
 * email sign-in, Google sign-in and sign-out go through handleAction, and the test-user sign-in
 * goes through onEvent. The form reads loginState for field values, errors and the loading flag.
 * It reads userFlow to see whether a non-anonymous user is signed in, which adds a sign-out row.
 * Results come back over navigationChannel: SheetPager calls onAuthSuccess, and CredentialNoAction
 * shows a no-account message. Forgot password and sign up are plain callbacks.
 */
package app.ui.screens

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import app.auth.tasks.SignInAsTestUser
import app.auth.tasks.SignInEmailChanged
import app.auth.tasks.SignInPasswordChanged
import app.auth.tasks.SignInWithEmailSubmission
import app.auth.tasks.SignOut
import app.di.hiltViewModel
import com.brasator.R
import com.brasator.presentation.user.auth.AuthViewModel

/** The login screen: email sign-in, test user, Google, and sign out for a signed-in user. */
@Composable
fun AuthRoute(
    onAuthSuccess: () -> Unit,
    onNavigateToSignUp: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
) {
    val viewModel: AuthViewModel = hiltViewModel()
    val context = LocalContext.current
    // The state is read once per composition, and every field and error below comes from this
    // snapshot.
    val state = viewModel.loginState.value
    val user by viewModel.userFlow.collectAsState()
    // Only ever set to true, so once shown the no-account message stays until the screen leaves
    // composition.
    val noAccount = remember { mutableStateOf(false) }
    // Receives from the channel for as long as the effect runs. Keying on the view model keeps
    // recomposition from restarting the loop.
    LaunchedEffect(viewModel) {
        for (next in viewModel.navigationChannel) {
            when (next) {
                SheetPager -> onAuthSuccess()
                CredentialNoAction -> noAccount.value = true
            }
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.auth_log_in), style = MaterialTheme.typography.headlineSmall)
        // Shown only for a signed-in, non-anonymous user, and the login fields stay visible below
        // it.
        if (!user.isAnon) {
            Text(stringResource(R.string.auth_signed_in_as, user.username))
            OutlinedButton(onClick = { viewModel.handleAction(SignOut(context)) }) {
                Text(stringResource(R.string.auth_sign_out))
            }
        }
        // A null email is shown as empty. The field is only marked as in error here; the error
        // text appears once, further down.
        OutlinedTextField(
            value = state.email ?: "",
            onValueChange = { viewModel.handleAction(SignInEmailChanged(it)) },
            label = { Text(stringResource(R.string.auth_email)) },
            isError = state.emailError != null,
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("signInEmail")
        )
        // The password is masked and a null value is shown as empty, in the same way as the email.
        OutlinedTextField(
            value = state.password ?: "",
            onValueChange = { viewModel.handleAction(SignInPasswordChanged(it)) },
            label = { Text(stringResource(R.string.auth_password)) },
            isError = state.passwordError != null,
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("signInPassword")
        )
        // Only one error text is shown, picked in this order. For example, with both an email
        // error and a password error, only the email error's text appears, while both fields are
        // marked.
        val error = state.otherError ?: state.emailError ?: state.passwordError
        if (error != null) Text(error.asString(context), color = MaterialTheme.colorScheme.error)
        // loadingSignInClick is nullable, and only true shows the spinner. The sign-in button
        // stays enabled either way.
        if (state.loadingSignInClick == true) CircularProgressIndicator()
        Button(
            onClick = { viewModel.handleAction(SignInWithEmailSubmission(context)) },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_sign_in)) }
        TextButton(onClick = onNavigateToForgotPassword) { Text(stringResource(R.string.auth_forgot_password)) }
        OutlinedButton(
            onClick = { viewModel.handleAction(ContinueWithGoogle(context)) },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_continue_with_google)) }
        // Set by CredentialNoAction from the navigation channel.
        if (noAccount.value) Text(stringResource(R.string.auth_no_account_available), color = MaterialTheme.colorScheme.error)
        // Unlike the other buttons, this sends its action through onEvent rather than
        // handleAction.
        OutlinedButton(
            onClick = { viewModel.onEvent(SignInAsTestUser(context)) },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_test_user)) }
        TextButton(onClick = onNavigateToSignUp) { Text(stringResource(R.string.auth_no_account_sign_up)) }
    }
}
