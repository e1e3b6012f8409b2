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
        val id = repository.cricketRealm.writeBlocking { CricketQuery(game, 0)(this) } as String
        return LocalCricketPlayViewModel(
            component.accountService.get(), SavedStateHandle(mapOf("LOCAL_CRICKET_GAME_ID" to id)),
            component.streakChecker.get() as StreakChecker, component.audioPlayer.get() as AudioPlayer,
            repository, component.userPreferencesRepository.get(),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val LocalCricketPlayViewModel.game get() = (uiState.value as Success).game

    @Test
    fun nextTurnGoesToTheNextPlayerAndWraps() {
        val vm = viewModel()
        repeat(9) { vm.onEvent(ClickNumber(ScoreSegment.TWENTY)) }
        vm.onEvent(ClickNext)
        assertEquals(1, vm.game.cricketLegs.last().lastPlayerIndex())
        vm.onEvent(ClickNext)
        assertEquals(0, vm.game.cricketLegs.last().lastPlayerIndex())
    }
}
