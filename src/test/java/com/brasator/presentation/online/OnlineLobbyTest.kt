/*
 * Tests the online lobby with two accounts in one process. The app's own component is the host,
 * and a second SingletonComponent, registered with its own email, is the guest's device. Each
 * side's lobby view model is built from its own component. The host's lobby makes a game whose
 * four-letter code the guest enters and validates. The ready view models of both sides then
 * exchange ReadyEvent through their matchmaker. Every step is followed by idling the main looper,
 * because results arrive through work posted there. A Compose test also renders the lobby route
 * and checks that an unknown code shows the error text.
 */
package com.brasator.presentation.online

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.credentials.CredentialManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponent
import app.online.ReadyEvent
import app.text.StringResource
import app.ui.screens.LorviNorRoute
import com.brasator.DartsApplication
import com.brasator.R
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel
import kotlinx.coroutines.runBlocking
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class OnlineLobbyTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()
    private val host = context.component

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a lobby view model and idles at once, so that the host's game, and with it its code,
     * is in uiState before a test reads it.
     */
    private fun lobby(c: SingletonComponent) = LorviNorScreenViewModel(
        c.accountService.get(), c.gameRepository.get(), c.userPreferencesRepository.get(), SavedStateHandle()
    ).also { idle() }

    private fun ready(c: SingletonComponent) = OnlineReadyScreenViewModel(c.accountService.get(), c.gameRepository.get()).also { idle() }

    @Test
    fun aGuestJoinsTheHostsCodeAndBothReadyStartTheGame() {
        // A second login on the same App stand-in: another device's component.
        val guest = SingletonComponent(context)
        runBlocking { guest.accountService.get().registerWithEmail("guest@mail.example", "secret-1", CredentialManager.create(context), context) }
        val hostLobby = lobby(host)
        // The host game's _id is the shareable code. The regex accepts exactly four capital
        // letters, and the code itself is the failure message.
        val code = hostLobby.uiState.value.game!!._id
        assertTrue(code, code.matches(Regex("[A-Z]{4}")))

        val guestLobby = lobby(guest)
        guestLobby.onEvent(UpdateShareableGameId(code))
        guestLobby.onEvent(ValidateGameCode)
        idle()
        val hostId = host.accountService.get().currentUser().id
        val guestId = guest.accountService.get().currentUser().id
        // Once the guest's ValidateGameCode has run, the host's game names the guest as player2.
        // The guest's view of the game has the same code and names the host as player1.
        assertEquals(guestId, hostLobby.uiState.value.game!!.player2!!._id)
        assertEquals(code to hostId, guestLobby.uiState.value.game!!.let { it._id to it.player1!!._id })

        val hostReady = ready(host)
        val guestReady = ready(guest)
        // The host made the game the session leads to when the guest joined.
        val game = guestReady.gameState.game!!
        assertEquals(listOf(hostId, guestId), game.users.map { it.id })
        // Each side sends ReadyEvent for the same game id. After idling, both sides must show both
        // players ready, so each side has received the other's event.
        hostReady.matchmaker.send(ReadyEvent(game.id))
        guestReady.matchmaker.send(ReadyEvent(game.id))
        idle()
        for (vm in listOf(hostReady, guestReady)) {
            val lobby = vm.uiState.lobby!!
            assertTrue(lobby.player1Ready && lobby.player2Ready)
        }
    }

    @Test
    fun aWrongCodeIsRefused() {
        val guestLobby = lobby(host)
        // AB1C contains a digit and qqqq is lower-case, so neither has the four-capital form. Each
        // must be refused with could_not_find_game, and the text as typed must stay in
        // shareableGameId.
        for (code in listOf("AB1C", "qqqq")) {
            guestLobby.onEvent(UpdateShareableGameId(code))
            guestLobby.onEvent(ValidateGameCode)
            idle()
            // The cast fails if the error is not a StringResource, so the test also pins the
            // error's type.
            assertEquals(R.string.could_not_find_game, (guestLobby.joinGameState.value.error as StringResource).id)
            assertEquals(code, guestLobby.joinGameState.value.shareableGameId)
        }
    }

    @Test
    fun theLobbyShowsTheCodeAndRefusesAnUnknownOne() {
        // The route gets three empty lambdas, since this test follows none of its navigation.
        compose.setContent { AppTheme { LorviNorRoute({}, {}, {}) } }
        compose.waitForIdle()
        compose.onNodeWithTag("gameCode").assertIsDisplayed()
        // QQQQ has the right form but is expected to match no game, so the refusal shown here
        // comes from the lookup rather than from the format.
        compose.onNodeWithTag("joinCode").performTextInput("QQQQ")
        compose.onNodeWithText("Join").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Could not find a game with this code").assertIsDisplayed()
    }
}
