/*
 * Drives LocalX01PlayScreenViewModel directly through 301 matches of one leg, against a bot,
 * alone, by voice or dart by dart, and asserts on remaining scores, turn order, confetti and match
 * end. Its collaborators come from the application's component. match builds the model and waits
 * until its state stops loading. waitFor idles the Robolectric main looper between checks so that
 * posted work runs.
 */
package app.x01

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.Turn2
import com.brasator.DartsApplication
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the play view model adds to the engine, on 301 matches of one leg. */
@RunWith(RobolectricTestRunner::class)
class LocalX01PlayRulesTest {
    private val app = ApplicationProvider.getApplicationContext<DartsApplication>().component
    /**
     * A getter, so the current user's id is read at each use rather than once when the class is
     * built.
     */
    private val me get() = app.accountService.get().currentUser().id
    private val bot = "X01_BOT_60_25"

    /**
     * Up to 500 rounds of idling the main looper, checking and sleeping 10 ms, so about five
     * seconds plus idle time before the AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * ids[0] is the first player and is required; getOrNull(1) gives null for a one-player match.
     */
    private fun match(vararg ids: String): LocalX01PlayScreenViewModel {
        val args = mapOf(
            "X01_START_SCORE" to 301, "X01_N_LEGS" to 1, "X01_N_SETS" to 1, "X01_LEG_MODE" to "FIRST_TO",
            "X01_SET_MODE" to "FIRST_TO", "X01_P1_ID" to ids[0], "X01_P2_ID" to ids.getOrNull(1),
        )
        // The casts need the component to hand out these concrete classes, otherwise construction
        // fails with ClassCastException.
        val vm = LocalX01PlayScreenViewModel(
            app.accountService.get(), SavedStateHandle(args), app.streakChecker.get() as StreakChecker,
            app.audioPlayer.get() as AudioPlayer, app.scoreSlot.get() as SpeechRecognizerListener,
            app.gameRepository.get(), app.userPreferencesRepository.get(),
        )
        waitFor { !vm.state.value.isLoading }
        return vm
    }

    private fun LocalX01PlayScreenViewModel.remaining(player: Int) = state.value.remainingScoreOf(player)

    @Test
    fun undoReopensTheLastPersonsVisitAndQueuesTheBotsVisitOnTheWay() {
        val vm = match(me, bot)
        vm.onDartThrown(60, 3, 0)
        vm.submitVisit(45, 3, 0) // the bot's visit
        val botVisits = mutableStateMapOf(1 to ArrayDeque<Turn2>())
        // After undo the turn is back to player 0, and the bot's 45 is queued at key 1 so it can
        // be replayed.
        vm.undo(vm.state.value, botVisits)
        assertEquals(0, vm.state.value.game!!.getTurn())
        assertEquals(45, botVisits[1]!!.single().score)
        // 301 - 100 = 201 shows that the person's earlier 60 was reopened and replaced, not kept.
        vm.onDartThrown(100, 3, 0)
        assertEquals(201, vm.remaining(0))
    }

    @Test
    fun a180CelebratesAndABustKeepsTheScore() {
        val vm = match(me)
        // 301 - 180 leaves 121 and starts the confetti.
        vm.onDartThrown(180, 3, 0)
        assertTrue(vm.confettiState.value.isPlaying)
        vm.onConfettiFinished()
        // 121 - 120 would leave 1, a bust, so the score stays 121 and no new confetti starts.
        vm.onDartThrown(120, 3, 1) // would leave 1
        assertEquals(121, vm.remaining(0))
        assertFalse(vm.confettiState.value.isPlaying)
    }

    @Test
    fun aBotPlaysItsVisit() = runTest {
        val vm = match(bot)
        val game = vm.state.value.game!!
        // The empty queue at key 0 gives the bot no stored visit to replay. The asserts only check
        // that the leg's first turn used 3 darts and that the leg then holds 2 turns.
        vm.playBotTurn(mutableStateMapOf(0 to ArrayDeque()), 0, vm.state.value, game.currentPlayer())
        assertEquals(3, game.legs.last().turns.first().darts)
        assertEquals(2, game.legs.last().turns.size)
    }

    @Test
    fun aVoiceScore60Enters60() {
        val vm = match(me)
        // One recognition candidate, passed to the same listener instance the model was built
        // with; 301 - 60 = 241 arrives later, hence waitFor.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("score 60")) }
        (app.scoreSlot.get() as SpeechRecognizerListener).onResults(heard)
        waitFor { vm.remaining(0) == 241 }
    }

    @Test
    fun threeTriple20sEnteredDartByDartScore180() {
        val vm = match(me)
        // Three T20 make 180, entered as one visit by confirmDarts: 301 - 180 = 121.
        repeat(3) { vm.onDart(ScoreSegment.TWENTY, ScoreMultiplier.TRIPLE) }
        vm.confirmDarts()
        assertEquals(121, vm.remaining(0))
        assertTrue(vm.confettiState.value.isPlaying)
    }

    @Test
    fun aDoubleFinishesTheLegAndASingleBusts() {
        val vm = match(me)
        vm.onDartThrown(180, 3, 0)
        // 301 - 180 = 121, then 121 - 81 = 40.
        vm.onDartThrown(81, 3, 0) // leaves 40
        vm.onDart(ScoreSegment.TWENTY, ScoreMultiplier.SINGLE)
        // 40 - 20 - 20 reaches 0 on a single, so the whole visit busts back to 40.
        vm.onDart(ScoreSegment.TWENTY, ScoreMultiplier.SINGLE) // 0 on a single: bust
        vm.confirmDarts()
        assertEquals(40, vm.remaining(0))
        // D20 takes 40 to 0 on a double; with one leg and one set that wins the match.
        vm.onDart(ScoreSegment.TWENTY, ScoreMultiplier.DOUBLE)
        vm.confirmDarts()
        assertTrue(vm.state.value.game!!.isMatchWon())
    }
}
