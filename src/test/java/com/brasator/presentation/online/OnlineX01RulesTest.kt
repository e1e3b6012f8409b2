/*
 * Plays online X01 between two accounts in one process, with the app's component as host and a
 * second SingletonComponent as guest. It checks turn order, busts and a finished leg as both sides
 * see them. started() registers the guest, has the guest join the code from the host's lobby,
 * waits until both ready view models see the game, sends ReadyEvent from each side and builds both
 * play view models. Updates cross between the sides asynchronously, so every wait goes through
 * until(). That helper polls a condition while idling the main looper and fails after 30 s. The
 * asserted scores show that these games start at 101.
 */
package com.brasator.presentation.online

import android.os.Looper
import androidx.credentials.CredentialManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponent
import app.online.ReadyEvent
import com.brasator.DartsApplication
import com.brasator.presentation.online.home.LorviNorScreenViewModel
import com.brasator.presentation.online.ready.OnlineReadyScreenViewModel
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.runBlocking
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode
import online.x01.events.ConfirmPerDartTurn
import online.x01.events.SubmitScoreOnlyTurnAndConfirm
import online.x01.events.ThrowOneDart
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules online X01 play rests on, with the host and a guest (a second login on the same App stand-in). */
@RunWith(RobolectricTestRunner::class)
class OnlineX01RulesTest {
    private val context = ApplicationProvider.getApplicationContext<DartsApplication>()
    private val host = context.component
    private val guest = SingletonComponent(context)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each round idles the main looper and then sleeps 20 ms, so that work on other threads can
     * post its results. When the deadline passes, check throws IllegalStateException with the
     * label in its message.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds one side's play view model with an empty SavedStateHandle. Tests then wait until its
     * gameState holds a game instead of passing one in.
     */
    private fun play(c: SingletonComponent) = OnlineX01PlayScreenViewModel(
        c.accountService.get(), SavedStateHandle(), c.streakChecker.get() as StreakChecker, c.audioPlayer.get() as AudioPlayer,
        c.scoreSlot.get() as SpeechRecognizerListener,
        c.gameRepository.get(), c.userPreferencesRepository.get()
    )

    /** The guest joins the host's session by its code and both are ready: the play view models of host and guest. */
    private fun started(): Pair<OnlineX01PlayScreenViewModel, OnlineX01PlayScreenViewModel> {
        // System.nanoTime gives each call a new address, so every test registers a guest email not
        // used before.
        runBlocking { guest.accountService.get().registerWithEmail("guest${System.nanoTime()}@mail.example", "secret-1", CredentialManager.create(context), context) }
        val hostLobby = LorviNorScreenViewModel(host.accountService.get(), host.gameRepository.get(), host.userPreferencesRepository.get(), SavedStateHandle())
        // The guest can join only after the host's lobby has made its game. That game's _id is the
        // code the guest enters.
        until("the host's code") { hostLobby.uiState.value.game != null }
        val guestLobby = LorviNorScreenViewModel(guest.accountService.get(), guest.gameRepository.get(), guest.userPreferencesRepository.get(), SavedStateHandle())
        guestLobby.onEvent(UpdateShareableGameId(hostLobby.uiState.value.game!!._id))
        guestLobby.onEvent(ValidateGameCode)
        // Ready view models are built for both sides without waiting for the guest's join to land.
        // until() then waits until both see the game.
        val ready = listOf(host, guest).map { OnlineReadyScreenViewModel(it.accountService.get(), it.gameRepository.get()) }
        until("the game") { ready.all { it.gameState.game != null } }
        ready.forEach { it.matchmaker.send(ReadyEvent(it.gameState.game!!.id)) }
        val players = play(host) to play(guest)
        until("both play screens") { players.toList().all { it.gameState.game != null } }
        return players
    }

    /**
     * Enters a whole visit by its score alone, with 3 and 0 as the further arguments, and confirms
     * it in the same event.
     */
    private fun OnlineX01PlayScreenViewModel.visit(score: Int) = onEvent(SubmitScoreOnlyTurnAndConfirm(score, 3, 0))

    @Test
    fun aVisitEnteredOutOfTurnIsRefused() {
        val (hostPlay, guestPlay) = started()
        // The host starts the leg: the guest's visit and dart change nothing on either side.
        assertFalse(guestPlay.isUsersTurn())
        guestPlay.visit(60)
        guestPlay.onEvent(ThrowOneDart(ScoreSegment.TWENTY, ScoreMultiplier.TRIPLE))
        idle()
        for (vm in listOf(hostPlay, guestPlay)) {
            val state = vm.gameState
            // getTurn() stays 0, the host, both remaining scores stay at 101, and the last turn
            // still has 0 darts. So neither the out-of-turn visit nor the single dart was recorded
            // on either side.
            assertEquals(0, state.game!!.getTurn())
            assertEquals(listOf(101, 101), listOf(state.remainingScoreOf(0), state.remainingScoreOf(1)))
            assertEquals(0, state.game!!.legs.last().turns.last().getDarts())
        }
        // In turn, the host's visit counts and reaches the guest.
        hostPlay.visit(60)
        // 101 − 60 = 41. Once the guest sees 41 for player 0, the host's visit has reached the
        // guest, and the turn must have passed to the guest.
        until("the host's visit at the guest") { guestPlay.gameState.remainingScoreOf(0) == 41 }
        assertTrue(guestPlay.isUsersTurn())
    }

    @Test
    fun aBustKeepsTheScoreOnBothSides() {
        val (hostPlay, guestPlay) = started()
        // Trace: the host goes 101 − 60 = 41 and the guest goes 101 − 45 = 56. The host's later 50
        // and 40 must take nothing off, and the guest's 0 in between is a plain miss.
        hostPlay.visit(60)
        until("the host's visit at the guest") { guestPlay.isUsersTurn() }
        guestPlay.visit(45)
        until("the guest's visit at the host") { hostPlay.isUsersTurn() }
        // 41 left: 50 goes below zero and 40 would leave 1, so both are busts.
        hostPlay.visit(50)
        until("the bust at the guest") { guestPlay.isUsersTurn() }
        guestPlay.visit(0)
        until("the guest's miss at the host") { hostPlay.isUsersTurn() }
        hostPlay.visit(40)
        until("the second bust at the guest") { guestPlay.isUsersTurn() }
        for (vm in listOf(hostPlay, guestPlay)) {
            val state = vm.gameState
            // Both sides must still show 41 and 56. Among turns of kind 0, every one after the
            // first must be marked bust.
            assertEquals(listOf(41, 56), listOf(state.remainingScoreOf(0), state.remainingScoreOf(1)))
            assertTrue(state.game!!.legs.last().turns.filter { it.kind == 0 }.drop(1).all { it.bust })
            // A bust must not end the match.
            assertFalse(state.game!!.isMatchWon())
        }
    }

    @Test
    fun aLegFinishedDartByDartIsConfirmedAndConcludedOnBothSides() {
        val (hostPlay, guestPlay) = started()
        // Trace: the host goes 101 − 57 = 44 and the guest goes 101 − 26 = 75.
        hostPlay.visit(57)
        until("the host's visit at the guest") { guestPlay.isUsersTurn() }
        guestPlay.visit(26)
        until("the guest's visit at the host") { hostPlay.isUsersTurn() }
        // 44 left: S12 and D16 win the match; the pad stays until the visit is confirmed.
        hostPlay.onEvent(ThrowOneDart(ScoreSegment.TWELVE, ScoreMultiplier.SINGLE))
        // 12 + 2 × 16 = 44, so this dart brings the host to exactly 0 on a double.
        hostPlay.onEvent(ThrowOneDart(ScoreSegment.SIXTEEN, ScoreMultiplier.DOUBLE))
        assertTrue(hostPlay.isUsersTurn())
        hostPlay.onEvent(ConfirmPerDartTurn)
        // The conclusion reaches the guest asynchronously, hence the wait. The !! is safe to use
        // here because started() returned only once both sides held a game.
        until("the concluded game at both") { listOf(hostPlay, guestPlay).all { it.gameState.game!!.isConcluded } }
        for (vm in listOf(hostPlay, guestPlay)) {
            assertTrue(vm.gameState.game!!.isMatchWon())
            // Player 0, the host, ends on 0, and after the conclusion neither side has the turn.
            assertEquals(0, vm.gameState.remainingScoreOf(0))
            assertFalse(vm.isUsersTurn())
        }
    }
}
