/*
 * Shows a centered line of prompt text above a centered row of two buttons. The outlined button
 * calls onSignIn and the text button calls onNavigateToAuth; the composable keeps no state, so the
 * caller decides what each choice leads to.
 */
package login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.brasator.R

/** Asks an anonymous user to sign in, so that their games count for their account. */
@Composable
fun LoginPrompt(onSignIn: () -> Unit, onNavigateToAuth: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.login_prompt_text))
        Row(horizontalArrangement = Arrangement.Center) {
            // The outlined sign-in button comes first in the row, before the plainer sign-up text
            // button.
            OutlinedButton(onClick = onSignIn) { Text(stringResource(R.string.login_prompt_sign_in)) }
            TextButton(onClick = onNavigateToAuth) { Text(stringResource(R.string.login_prompt_sign_up)) }
        }
    }
}
