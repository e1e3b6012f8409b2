/*
 * Checks the profile screen against a freshly registered email account: editing and saving the
 * name, and deleting the account behind a confirmation dialog. Each test registers through the
 * account service and sets the username first. It then renders ProfileScreen and asserts on both
 * the nodes and the service's current user.
 */
package com.brasator.presentation.user.profile

import account.SignUpRequest
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.credentials.CredentialManager
import androidx.test.core.app.ApplicationProvider
import app.ui.helpers.ProfileScreen
import com.brasator.DartsApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()
    private val account = context.component.accountService.get()

    /**
     * Blocks until the account exists and carries the given username, so both are in place before
     * any content is set.
     */
    private fun signUp(email: String, name: String) = runBlocking {
        account.registerWithEmail(email, "secret-1", CredentialManager.create(context), context)
        account.updateUserData(SignUpRequest(username = name))
    }

    @Test
    fun changeTheNameAndSave() {
        signUp("pat@mail.example", "Pat")
        compose.setContent { AppTheme { ProfileScreen({}) } }
        compose.onNodeWithText("pat@mail.example").assertExists()
        compose.onNodeWithTag("profileName").performTextReplacement("Patricia")
        // Save may become enabled only after the edit registers. Until then assertIsEnabled
        // throws, and runCatching turns that into the boolean that waitUntil polls.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Save").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Save").performClick()
        // The save is confirmed on the service's current user, not on the screen.
        compose.waitUntil(5_000) { account.currentUser().username == "Patricia" }
    }

    @Test
    fun deleteAsksFirst() {
        signUp("sam@mail.example", "Sam")
        var backToLogin = false
        // The callback passed to ProfileScreen is expected to run once the account is gone.
        compose.setContent { AppTheme { ProfileScreen({ backToLogin = true }) } }
        compose.onNodeWithText("Delete account").performClick()
        compose.onNodeWithText("Delete your account?").assertExists()
        // Cancel must close the dialog and leave the account signed in.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Delete your account?").assertDoesNotExist()
        assertFalse(account.currentUser().isAnon)

        compose.onNodeWithText("Delete account").performClick()
        // "Delete" matches only the dialog's confirm button and not "Delete account", because
        // onNodeWithText matches the whole text by default.
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5_000) { backToLogin }
        assertTrue(account.currentUser().isAnon)
    }
}
