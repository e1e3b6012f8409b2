/*
 * Robolectric tests of the app's frame. Each one sets up account or game state through the
 * component's services before MainActivity is launched with ActivityScenario. playOneLeg drives
 * the play view model directly so that a finished game feeds the top bar's average. The reset test
 * reads its link from the AppServer outbox. Waits poll with waitUntil for up to 30 seconds, and
 * idle the main looper where the view model's work must run.
 */
package com.brasator

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.credentials.CredentialManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import account.SignUpRequest
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import io.realm.kotlin.mongodb.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The frame around the screens: the drawer, its links, the top bar's streak and average, the reset link. */
@RunWith(RobolectricTestRunner::class)
class FrameTest {
    @get:Rule(order = 0) val tipsSeen = TipsSeen()

    /**
     * An empty rule owns no activity; it finds the Compose content of the activities the tests
     * launch, so state prepared before launch is what the screens first read.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()
    private val app = context.component
    private val account = app.accountService.get()

    /**
     * runCatching turns assertExists's failure into false, so waitUntil keeps polling until the
     * text shows.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }

    /**
     * runBlocking lets the registration finish before the test goes on.
     */
    private fun register(email: String) = runBlocking {
        account.registerWithEmail(email, "secret-1", CredentialManager.create(context), context)
    }

    /** A won 301 leg of 180 and 121 in six darts: a 3-dart average of 150.5. */
    private fun playOneLeg() {
        // Player 1 is the signed-in user, so the finished game counts toward that user's average.
        val args = mapOf(
            "X01_START_SCORE" to 301, "X01_N_LEGS" to 1, "X01_N_SETS" to 1, "X01_LEG_MODE" to "FIRST_TO",
            "X01_SET_MODE" to "FIRST_TO", "X01_P1_ID" to account.currentUser().id,
        )
        val play = LocalX01PlayScreenViewModel(
            account, SavedStateHandle(args), app.streakChecker.get() as StreakChecker,
            app.audioPlayer.get() as AudioPlayer, app.scoreSlot.get() as SpeechRecognizerListener,
            app.gameRepository.get(), app.userPreferencesRepository.get(),
        )
        // The looper is idled inside the wait so the model's loading work runs.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !play.state.value.isLoading }
        // 301 - 180 = 121, then 121 finishes: 301 in six darts is 301 / 6 × 3 = 150.5 per three
        // darts.
        play.onDartThrown(180, 3, 0)
        play.onDartThrown(121, 3, 1)
        // A non-null finished game id marks the leg as over before the activity starts.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); play.finishedGameId.value != null }
    }

    @Test
    fun drawerSettingsLinkAndTheTopBarsStreak() {
        register("tess@mail.example")
        // lastPlayedDate is in seconds, the current milliseconds divided by 1000; it is what "You
        // played today" checks, and 4, 9 and 2 reappear in the streak dialog.
        runBlocking { account.updateUserData(SignUpRequest(
            username = "Tess", lastPlayedDate = System.currentTimeMillis() / 1000, currentStreak = 4, maxStreak = 9, streakPauses = 2,
        )) }
        playOneLeg()
        // Launched only after the account and game data are in place.
        ActivityScenario.launch(MainActivity::class.java)

        compose.onNodeWithContentDescription("Menu").performClick()
        waitForText("Tess")
        compose.onNodeWithText("Settings").performClick()
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithTag("lastDayDailyStreakNotification").assertExists() }.isSuccess }
        compose.onNodeWithTag("lastDayDailyStreakNotification").performClick()
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithTag("lastDayDailyStreakNotification").assertIsOff() }.isSuccess }
        // Checks the store as well as the switch, so the toggle must have been persisted.
        compose.waitUntil(30_000) { !runBlocking { app.userPreferencesRepository.get().getLastDayDailyStreakNotification() } }

        compose.onNodeWithContentDescription("Back").performClick()
        // The 150.5 from playOneLeg, shown once back on the frame.
        waitForText("150.5")
        compose.onNodeWithText("4").assertExists()
        compose.onNodeWithContentDescription("Daily streak").performClick()
        waitForText("4 days")
        compose.onNodeWithText("Longest streak: 9").assertExists()
        compose.onNodeWithText("Streak pauses: 2").assertExists()
        compose.onNodeWithText("You played today").assertExists()
        compose.onNodeWithText("Close").performClick()

        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Report a bug").performClick()
        // Robolectric records started activities instead of opening them; the next one is the mail
        // intent.
        val mail = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The intent must carry exactly one recipient.
        assertEquals("bugs@scoring.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun theResetLinkOpensTheNewPasswordScreenWithItsToken() {
        register("rita@mail.example")
        // Signed out first, so the link is opened without a session.
        runBlocking { account.signOut(context); account.sendPasswordReset("rita@mail.example") }
        // The outbox is keyed by the app id; the last entry's second element is used as the link.
        val link = AppServer.of(account.app.configuration.appId).outbox.last().second
        // A VIEW intent aimed at MainActivity, as a tapped link would arrive.
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java)
        )
        waitForText("Set password")
        compose.onNodeWithTag("newPassword").performTextInput("secret-2")
        compose.onNodeWithText("Set password").performClick()
        // Sign-in with the new password is retried until it succeeds; runCatching hides the
        // failures while the old password still holds.
        compose.waitUntil(30_000) {
            runCatching { runBlocking { account.signInWithEmail("rita@mail.example", "secret-2", CredentialManager.create(context), context) } }.isSuccess
        }
        assertFalse(account.currentUser().isAnon)
    }

    @Test
    fun signInAsTestUserUsesTheTestAccount() {
        runBlocking {
            // The test user's credentials from string resources are registered and then signed
            // out, so the button has an existing account to sign into.
            account.registerWithEmail(
                context.getString(R.string.test_user_email), context.getString(R.string.test_user_password),
                CredentialManager.create(context), context,
            )
            account.signOut(context)
        }
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Sign in").performClick()
        waitForText("Have an account? Log in")
        // The link may sit below the visible part of the screen, so it is scrolled into view
        // first.
        compose.onNodeWithText("Have an account? Log in").performScrollTo().performClick()
        waitForText("Sign in as test user")
        compose.onNodeWithText("Sign in as test user").performScrollTo().performClick()
        compose.waitUntil(30_000) { !account.currentUser().isAnon }
    }
}
