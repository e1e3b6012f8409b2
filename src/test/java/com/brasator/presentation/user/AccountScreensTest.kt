/*
 * Drives the sign-up, sign-in, sign-out, Google sign-in and password-reset screens under
 * Robolectric, and checks each result against the account service taken from the application's
 * component. Tests either set their own content with the compose rule or launch MainActivity. They
 * then type into nodes found by test tag and click nodes found by their text. Waits poll both UI
 * nodes and account state, because sign-in and registration finish asynchronously. Each test that
 * registers uses its own email address.
 */
package com.brasator.presentation.user

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import account.SignUpRequest
import androidx.credentials.CredentialManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.streaks.ui.authScreen
import app.streaks.ui.forgotPasswordScreen
import app.ui.helpers.newPasswordScreen
import app.ui.screens.AuthRoute
import com.brasator.DartsApplication
import com.brasator.MainActivity
import com.google.android.libraries.identity.googleid.GoogleAccountProvider
import io.realm.kotlin.mongodb.AuthenticationProvider
import io.realm.kotlin.mongodb.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.brasator.TipsSeen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Order 0 makes this rule wrap the compose rule at order 1, so it takes effect before any
     * content is set and ends after the compose rule is torn down.
     */
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()
    /**
     * Assertions read the signed-in user from this service, not from what the screens show.
     */
    private val account = context.component.accountService.get()

    /**
     * Polls the condition for at most 5,000 ms, and waitUntil fails the test with a timeout if it
     * never holds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) { condition() }

    /**
     * Blocks the test thread until registration completes, so later steps start with the account
     * already created.
     */
    private fun register(email: String, password: String) = runBlocking {
        account.registerWithEmail(email, password, CredentialManager.create(context), context)
    }

    @Test
    fun signUpSignOutAndSignInAgain() {
        // Snapshot state, so a callback that sets it recomposes and swaps the screen: 0 is sign-up
        // and 1 is the sign-in route, while 2 is only read by the wait.
        var screen by mutableIntStateOf(0)
        compose.setContent {
            AppTheme {
                if (screen == 0) authScreen(onDone = { screen = 1 }, onNavigateToLogIn = {}, onNavigateToFacebookSignup = {})
                else AuthRoute(onAuthSuccess = { screen = 2 }, onNavigateToSignUp = {}, onNavigateToForgotPassword = {})
            }
        }
        compose.onNodeWithTag("signUpUsername").performTextInput("Dee")
        compose.onNodeWithTag("signUpEmail").performTextInput("dee@mail.example")
        compose.onNodeWithTag("signUpPassword").performTextInput("secret-1")
        // Index 1 takes the second node that reads "Sign up", because more than one node carries
        // that text.
        compose.onAllNodesWithText("Sign up")[1].performClick()
        // Waits for both the navigation callback and the stored username, so the assertion below
        // doesn't race the registration.
        waitFor { screen == 1 && account.currentUser().username == "Dee" }
        assertFalse(account.currentUser().isAnon)

        compose.onNodeWithText("Signed in as Dee").assertExists()
        compose.onNodeWithText("Sign out").performClick()
        // Signing out returns the service to an anonymous user, and the sign-in fields are typed
        // only once that holds.
        waitFor { account.currentUser().isAnon }
        compose.onNodeWithTag("signInEmail").performTextInput("dee@mail.example")
        compose.onNodeWithTag("signInPassword").performTextInput("secret-1")
        compose.onNodeWithText("Sign in").performClick()
        waitFor { screen == 2 }
        assertEquals("Dee", account.currentUser().username)
    }

    @Test
    fun continueWithGoogleFromMainActivity() {
        // The compose rule finds nodes in the launched activity's content, so this test reaches
        // sign-in through the app's own menu.
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Continue with Google").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Continue with Google").performScrollTo().performClick()
        // With GoogleAccountProvider.account still null, the credential request ends in
        // NoCredentialException, so the screen shows its message and the user stays anonymous.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("No account is available").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(account.currentUser().isAnon)

        // From here the provider answers with a Google id token for this email. The finally block
        // resets this shared static so later tests see no account again.
        GoogleAccountProvider.account = "hal@gmail.example"
        try {
            compose.onNodeWithText("Have an account? Log in").performScrollTo().performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Sign in as test user").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Continue with Google").performScrollTo().performClick()
            compose.waitUntil(30_000) { !account.currentUser().isAnon }
            // The realm app's current user must come from the GOOGLE provider, not only be
            // non-anonymous.
            assertEquals(AuthenticationProvider.GOOGLE, account.app.currentUser?.provider)
        } finally {
            GoogleAccountProvider.account = null
        }
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        register("eve@mail.example", "secret-1")
        // Signing out after registering makes the sign-in form start from an anonymous user.
        runBlocking { account.signOut(context) }
        // A plain var is enough, because only the callback writes it and the test reads it after
        // the wait.
        var signedIn = false
        compose.setContent {
            AppTheme { AuthRoute(onAuthSuccess = { signedIn = true }, onNavigateToSignUp = {}, onNavigateToForgotPassword = {}) }
        }
        compose.onNodeWithTag("signInEmail").performTextInput("eve@mail.example")
        compose.onNodeWithTag("signInPassword").performTextInput("wrong-2")
        compose.onNodeWithText("Sign in").performClick()
        // A wrong password shows only this generic message, so the test then checks that the
        // callback never ran and no one is signed in.
        waitFor { compose.onAllNodesWithText("Something went wrong. Please try again.").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(signedIn)
        assertTrue(account.currentUser().isAnon)
    }

    @Test
    fun aTakenUsernameIsShown() {
        register("fay@mail.example", "secret-1")
        runBlocking {
            // The username is set in a separate step from registration. Signing out afterwards
            // leaves the sign-up screen anonymous.
            account.updateUserData(SignUpRequest(username = "Fay"))
            account.signOut(context)
        }
        compose.setContent { AppTheme { authScreen(onDone = {}, onNavigateToLogIn = {}, onNavigateToFacebookSignup = {}) } }
        // Lowercase "fay" is expected to clash with the stored "Fay", and the message appears
        // without the form being submitted.
        compose.onNodeWithTag("signUpUsername").performTextInput("fay")
        waitFor { compose.onAllNodesWithText("This username is taken").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun forgotPasswordSendsTheLinkAndTheNewPasswordSignsIn() {
        register("gus@mail.example", "secret-1")
        runBlocking { account.signOut(context) }
        // The server keeps each mail it sends as a (recipient, query) pair, looked up by the app
        // id.
        val outbox = AppServer.of(account.app.configuration.appId).outbox
        var link by mutableIntStateOf(0)
        var done = false
        compose.setContent {
            AppTheme {
                if (link == 0) forgotPasswordScreen(onLogIn = {})
                else {
                    // This runs only after link becomes 1, when the mail exists, and last picks
                    // the newest mail to this address.
                    val query = outbox.last { it.first == "gus@mail.example" }.second
                    // A query such as token=abc&tokenId=xyz yields abc and xyz. The destructuring
                    // needs the token first and at least two parameters.
                    val (token, tokenId) = query.split('&').map { it.substringAfter('=') }
                    newPasswordScreen(onDone = { done = true }, token = token, tokenId = tokenId)
                }
            }
        }
        compose.onNodeWithTag("forgotPasswordEmail").performTextInput("gus@mail.example")
        compose.onNodeWithText("Send reset link").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("We sent you a link to reset your password").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(outbox.any { it.first == "gus@mail.example" })

        // Setting the state recomposes into the new-password screen with the mailed token and id.
        link = 1
        compose.onNodeWithTag("newPassword").performTextInput("secret-2")
        compose.onNodeWithText("Set password").performClick()
        waitFor { done }
        // The new password is checked by signing in directly through the service rather than
        // through the UI.
        runBlocking { account.signInWithEmail("gus@mail.example", "secret-2", CredentialManager.create(context), context) }
        assertFalse(account.currentUser().isAnon)
    }
}
