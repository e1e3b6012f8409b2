/*
 * Runs one whole online 101 game end to end. The host is the real activity, driven through its
 * Compose UI; the guest is a second SingletonComponent, driven only through its view models. The
 * host's Online tab shows a code, the guest's lobby validates it, and both send ready. Visits then
 * alternate, the host on the numpad and the guest by events, until the host checks out. The test
 * checks the end screen, checks that the game is concluded and stored in both repositories, checks
 * that going back to Online hosts under a new code, and then opens Statistics. Waits of up to 30 s
 * bridge each asynchronous hand-off.
 */
package com.brasator.presentation.online

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.credentials.CredentialManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import account.SignUpRequest
import app.di.SingletonComponent
import app.online.ReadyEvent
import com.brasator.DartsApplication
import com.brasator.MainActivity
import com.brasator.data.model.RealmGameSession
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.runBlocking
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode
import online.x01.events.SubmitScoreOnlyTurnAndConfirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.brasator.TipsSeen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnlineX01Test {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()

    /**
     * A single-node lookup fails when several nodes match. onFirst takes the first clickable node
     * with the label instead, so a label found on more than one clickable node still works.
     */
    private fun press(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aGuestJoinsTheHostsCodeAndBothPlayA101ToTheGameOver() {
        // User B: a second login on the same App stand-in, driven through its own view models.
        val guest = SingletonComponent(context)
        // Usernames are set so that the host shows as Ann and the guest as Bea, the texts the test
        // waits for later.
        runBlocking {
            guest.accountService.get().registerWithEmail("b${System.nanoTime()}@mail.example", "secret-1", CredentialManager.create(context), context)
            guest.accountService.get().updateUserData(SignUpRequest(username = "Bea"))
            context.component.accountService.get().updateUserData(SignUpRequest(username = "Ann"))
        }

        compose.onNodeWithText("Online").performClick()
        // Waits until exactly one gameCode node exists and its text is four capital letters, so
        // the code read next is a finished code rather than whatever the node showed before.
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasTestTag("gameCode")).fetchSemanticsNodes().singleOrNull()
                ?.config?.get(SemanticsProperties.Text)?.single()?.text?.matches(Regex("[A-Z]{4}")) == true
        }
        val code = compose.onNodeWithTag("gameCode").fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        val guestLobby = LorviNorScreenViewModel(
            guest.accountService.get(), guest.gameRepository.get(), guest.userPreferencesRepository.get(), SavedStateHandle()
        )
        guestLobby.onEvent(UpdateShareableGameId(code))
        guestLobby.onEvent(ValidateGameCode)

        // Both are in the session: the host's screen asks for ready.
        waitFor("Ready?")
        // Built once the host's screen asks Ready?, then polled until it sees the game. Only then
        // can the guest send ReadyEvent for that game's id.
        val guestReady = OnlineReadyScreenViewModel(guest.accountService.get(), guest.gameRepository.get())
        compose.waitUntil(30_000) { guestReady.gameState.game != null }
        // The host readies through the UI button, while the guest readies through its matchmaker.
        press("Ready")
        guestReady.matchmaker.send(ReadyEvent(guestReady.gameState.game!!.id))
        // The guest's play view model uses an empty SavedStateHandle. The test later waits on its
        // isUsersTurn and reads its gameState.
        val guestPlay = OnlineX01PlayScreenViewModel(
            guest.accountService.get(), SavedStateHandle(), guest.streakChecker.get() as StreakChecker,
            guest.audioPlayer.get() as AudioPlayer, guest.scoreSlot.get() as SpeechRecognizerListener,
            guest.gameRepository.get(), guest.userPreferencesRepository.get()
        )

        // After the countdown the host throws first, on the numpad.
        waitFor("Ann to throw: 101")
        "60".forEach { press(it.toString()) }
        // Each digit of 60 is pressed on the numpad and then Enter; 101 − 60 leaves 41.
        press("Enter")
        waitFor("Confirm")
        press("Confirm") // the darts-used sheet: a visit from a finishable score
        // The host's visit reaches the guest, whose visit reaches the host's screen.
        compose.waitUntil(30_000) { guestPlay.isUsersTurn() }
        // The guest scores 45 from 101, which leaves the 56 the host's screen is then checked for.
        guestPlay.onEvent(SubmitScoreOnlyTurnAndConfirm(45, 3, 0))
        waitFor("Ann to throw: 41")
        // The guest's remaining score on the host's screen (its card and its score history).
        compose.onAllNodesWithText("56").onFirst().assertIsDisplayed()
        "41".forEach { press(it.toString()) }
        // A 41 visit from 41 finishes the leg, and the darts-used sheet comes up again to be
        // confirmed.
        press("Enter")
        waitFor("Confirm")
        press("Confirm")

        // The host's end screen must name Ann as winner and also show the guest's name, Bea.
        waitFor("Ann wins")
        compose.onNodeWithText("Bea").assertIsDisplayed()
        compose.onNodeWithText("Game over").assertIsDisplayed()
        // The game is concluded for the guest too, and stored for both.
        compose.waitUntil(30_000) { guestPlay.gameState.game?.isConcluded == true }
        val gameId = guestPlay.gameState.game!!.id
        for (c in listOf(context.component, guest)) {
            // findX01 in each side's repository must return a game marked concluded. A null result
            // also fails the comparison with true.
            assertEquals(true, runBlocking { c.gameRepository.get().findX01(gameId) }?.isConcluded)
        }
        // Back to the Online tab at once, while the finished session still stands (the turn
        // refresh closes it 4 s after the end): the lobby shows, then hosts under a new code.
        val onlineRealm = context.component.gameRepository.get().resolveX01Game
        // The session is looked up with the old code as its _id. It must still exist when Back to
        // online is pressed, which is the moment the test depends on.
        assertNotNull(onlineRealm.query(RealmGameSession::class, "_id == $0", code).first().find())
        press("Back to online")
        // The new code must differ from the old one and have four characters, so the lobby is
        // hosting a fresh session rather than showing the finished one.
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasTestTag("gameCode")).fetchSemanticsNodes().singleOrNull()
                ?.config?.get(SemanticsProperties.Text)?.single()?.text.let { it != null && it != code && it.length == 4 }
        }
        compose.onNodeWithText("Statistics").performClick()
        // Opening Statistics afterwards must reach the screen with its Year filter.
        waitFor("Year")
    }
}
