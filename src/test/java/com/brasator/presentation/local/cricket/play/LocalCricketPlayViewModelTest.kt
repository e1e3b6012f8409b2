/*
 * Exercises the local Cricket play view model directly over a real stored game. Each test stores a
 * fresh one-leg game of two guests and builds the view model from the app's component, with the
 * game id in its saved state. It then sends click events and reads the results from the Success UI
 * state through the game extension. The finishing test also reads the game back from the
 * repository to check what was saved. The main looper is idled after construction and before the
 * final checks, so that work posted there has run.
 */
package com.brasator.presentation.local.cricket.play

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.BoardConfig
import app.account.GuestUser
import app.audio.AudioPlayer
import app.audio.StreakChecker
import app.cricket.CricketGame
import app.darts.ScoreSegment
import app.game2.CricketQuery
import com.brasator.DartsApplication
import cricket.game.ClickNumber
import cricket.game.Success
import cricketplay.ClickNext
import cricketplay.ClickUndo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalCricketPlayViewModelTest {
    private val component = ApplicationProvider.getApplicationContext<DartsApplication>().component
    private val repository = component.gameRepository.get()

    /** A play view model over a stored one-leg game of two guests. */
    private fun viewModel(): LocalCricketPlayViewModel {
        val game = CricketGame("", listOf(GuestUser("a", "Ann"), GuestUser("b", "Bob")), 1, 1, BoardConfig.FIRST_TO, BoardConfig.FIRST_TO)
        // CricketQuery with 0 is run inside a blocking Realm write. Its result, cast to String, is
        // the id the view model finds under LOCAL_CRICKET_GAME_ID.
        val id = repository.cricketRealm.writeBlocking { CricketQuery(game, 0)(this) } as String
        // Idling the main looper right after construction lets any work the view model posted on
        // the main thread run before the first event, so uiState is read as Success.
        return LocalCricketPlayViewModel(
            component.accountService.get(), SavedStateHandle(mapOf("LOCAL_CRICKET_GAME_ID" to id)),
            component.streakChecker.get() as StreakChecker, component.audioPlayer.get() as AudioPlayer,
            repository, component.userPreferencesRepository.get(),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The cast throws ClassCastException when the state is not Success, so a test fails at once if
     * the game has not loaded.
     */
    private val LocalCricketPlayViewModel.game get() = (uiState.value as Success).game

    @Test
    fun nextTurnGoesToTheNextPlayerAndWraps() {
        val vm = viewModel()
        // All nine clicks on 20 fall in one turn. The first ClickNext hands over to index 1, and
        // the second wraps back to index 0, since there are only two players.
        repeat(9) { vm.onEvent(ClickNumber(ScoreSegment.TWENTY)) }
        vm.onEvent(ClickNext)
        assertEquals(1, vm.game.cricketLegs.last().lastPlayerIndex())
        vm.onEvent(ClickNext)
        assertEquals(0, vm.game.cricketLegs.last().lastPlayerIndex())
    }

    @Test
    fun undoTakesBackTheEmptyTurnThenTheLastMark() {
        val vm = viewModel()
        vm.onEvent(ClickNumber(ScoreSegment.TWENTY))
        vm.onEvent(ClickNumber(ScoreSegment.NINETEEN))
        vm.onEvent(ClickNext)
        vm.onEvent(ClickUndo)
        // The second player's empty turn is dropped: the first player's turn is back, marks kept.
        val leg = vm.game.cricketLegs.last()
        assertEquals(listOf(0), leg.turnHistory.map { it.playerIndexInGame })
        // The turn that comes back holds two events: the 20 and the 19 clicked before ClickNext.
        assertEquals(2, leg.turnHistory.last().eventCount())
        // The second undo takes off the last mark, the 19, which leaves 0 hits on 19 and 1 on 20.
        vm.onEvent(ClickUndo)
        assertEquals(0, vm.game.cricketLegs.last().playerScores[0].getValue(19).hits)
        assertEquals(1, vm.game.cricketLegs.last().playerScores[0].getValue(20).hits)
    }

    @Test
    fun undoOnAFreshGameChangesNothing() {
        val vm = viewModel()
        val before = vm.game
        vm.onEvent(ClickUndo)
        // With no turn to take back, the game after undo must still equal the one read before it.
        assertEquals(before, vm.game)
    }

    @Test
    fun finishedGameIsSavedAndFoundAgain() {
        val vm = viewModel()
        // The first player closes every number and scores 60 on 20; the second never marks.
        repeat(6) { vm.onEvent(ClickNumber(ScoreSegment.TWENTY)) }
        // These two ClickNext calls pass the turn to the second player and back without any marks.
        vm.onEvent(ClickNext)
        vm.onEvent(ClickNext)
        for (segment in listOf(ScoreSegment.NINETEEN, ScoreSegment.EIGHTEEN, ScoreSegment.SEVENTEEN)) {
            repeat(3) { vm.onEvent(ClickNumber(segment)) }
        }
        vm.onEvent(ClickNext)
        vm.onEvent(ClickNext)
        for (segment in listOf(ScoreSegment.SIXTEEN, ScoreSegment.FIFTEEN, ScoreSegment.BULL)) {
            repeat(3) { vm.onEvent(ClickNumber(segment)) }
        }
        // This last ClickNext ends the winning turn. Idling the looper afterwards lets the save
        // finish before the repository is read.
        vm.onEvent(ClickNext)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.game.isConcluded)
        val stored = repository.getCricket(vm.game.id)!!
        assertTrue(stored.isConcluded)
        // 60 points comes from six clicks on 20: three close it and the other three score 20 each.
        assertEquals(60, stored.cricketLegs.last().pointsForPlayer(0))
        assertEquals(1, stored.getSeatAt(0))
    }
}
