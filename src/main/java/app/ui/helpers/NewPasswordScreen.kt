/*
 * Renders a one-field form that sets a new password, using the token and token id the screen is
 * given. Each keystroke goes to the view model as PasswordChanged, and the button sends
 * SubmitPassword(token, tokenId). The form redraws from the view model's resetState, reading its
 * password, passwordError and submissionLoading. Any value emitted on resetEvents calls onDone,
 * whatever that value is.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import auth.password.PasswordChanged
import auth.password.SubmitPassword
import com.brasator.R
import com.brasator.presentation.user.auth.forgot_password.ForgotPasswordViewModel

/** The reset link's form: sets a new password with the link's token and token id. */
@Composable
fun newPasswordScreen(onDone: () -> Unit, token: String, tokenId: String) {
    val viewModel: ForgotPasswordViewModel = hiltViewModel()
    val context = LocalContext.current
    // The state is read once per composition, and every field below comes from this one snapshot.
    val state = viewModel.resetState.value
    // Keyed on the view model, so recomposition does not restart the collection. It is cancelled
    // when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.resetEvents.collect { onDone() } }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.auth_new_password), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = state.password,
            onValueChange = { viewModel.onResetEvent(PasswordChanged(it)) },
            label = { Text(stringResource(R.string.auth_password)) },
            isError = state.passwordError != null,
            supportingText = state.passwordError?.let { { Text(it.asString(context)) } },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("newPassword")
        )
        // submissionLoading is nullable. Only true shows the spinner, and null counts as not
        // loading for both the spinner and the button.
        if (state.submissionLoading == true) CircularProgressIndicator()
        // Disabled while a submission is loading, so a second tap cannot send another
        // SubmitPassword.
        Button(
            onClick = { viewModel.onResetEvent(SubmitPassword(token, tokenId)) },
            enabled = state.submissionLoading != true,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.auth_set_password)) }
    }
}
