/*
 * Drives a local X01 match to a win through the play view model, then builds the game-over view
 * model from the finished game's id and shows its screen under a store that hands back that same
 * instance. The streak dialog's day-count text must appear, and a back press must hide it and
 * clear the model's visibility flag. waitFor idles the main looper between checks, so work queued
 * there runs while the test polls.
 */
package app.gameover

import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import com.brasator.DartsApplication
import com.brasator.R
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Winning a local X01 match counts the day's streak, and the game-over screen then shows the streak dialog. */
@RunWith(RobolectricTestRunner::class)
class StreakDialogTest {
    @get:Rule val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<DartsApplication>().component

    /**
     * Polls up to 500 times with a 10 ms sleep after each miss, about five seconds in all, idling
     * the main looper before each check; an unmet condition fails the test with an AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun finishingAStreakDayShowsTheStreakDialogUntilDismissed() {
        // The arguments the play model reads from its SavedStateHandle: a 301 match of one leg and
        // one set for the current user.
        val args = mapOf(
            "X01_START_SCORE" to 301, "X01_N_LEGS" to 1, "X01_N_SETS" to 1, "X01_LEG_MODE" to "FIRST_TO",
            "X01_SET_MODE" to "FIRST_TO", "X01_P1_ID" to app.accountService.get().currentUser().id,
        )
        // Dependencies come from the app's component and are cast to the concrete classes the
        // constructor takes.
        val play = LocalX01PlayScreenViewModel(
            app.accountService.get(), SavedStateHandle(args), app.streakChecker.get() as StreakChecker,
            app.audioPlayer.get() as AudioPlayer, app.scoreSlot.get() as SpeechRecognizerListener,
            app.gameRepository.get(), app.userPreferencesRepository.get(),
        )
        waitFor { !play.state.value.isLoading }
        // 180 leaves 121, which the next visit clears, finishing the only leg and so the match.
        play.onDartThrown(180, 3, 0)
        play.onDartThrown(121, 3, 1)
        waitFor { play.finishedGameId.value != null }

        val vm = LocalX01GameOverViewModel(
            app.accountService.get(), SavedStateHandle(mapOf("LOCAL_X01_GAME_ID" to play.finishedGameId.value)),
            app.streakChecker.get() as StreakChecker, app.audioPlayer.get() as AudioPlayer,
            app.gameRepository.get(), app.userPreferencesRepository.get(),
        )
        // Both conditions must hold before composing, so the screen draws with the game loaded and
        // the dialog already due.
        waitFor { vm.isStreakCelebrationVisible.value && !vm.gameState.value.isLoading }
        // A bare store owner whose factory returns vm for any requested class, so the screen's
        // view model lookup gets this instance instead of building its own.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[LocalX01GameOverViewModel::class.java]

        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // Both callbacks are no-ops; the first takes ten ignored arguments.
                theme.AppTheme { LocalX01GameOverScreen({ _, _, _, _, _, _, _, _, _, _ -> }, {}) }
            }
        }
        val streak = vm.streakCelebrationState.value!!
        // The expected text comes from the plural resource with the model's own streak count, so
        // it matches whatever count the checker produced.
        val days = ApplicationProvider.getApplicationContext<DartsApplication>().resources
            .getQuantityString(R.plurals.streak_count_days, streak, streak)
        rule.onNodeWithText(days).assertExists()
        // Back dismisses the dialog: the flag must turn false and the text must leave the tree.
        Espresso.pressBack()
        rule.waitForIdle()
        assertFalse(vm.isStreakCelebrationVisible.value)
        rule.onNodeWithText(days).assertDoesNotExist()
    }
}
