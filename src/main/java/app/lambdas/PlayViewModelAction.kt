/*
 * Binds a two-argument action to the local X01 play view model. Variant 0 launches a coroutine
 * that saves scores for one slot. Any other variant records a throw in the score history, plays a
 * sound unless muted, and republishes the UI state.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Intrinsics
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import app.game.GameState
import app.darts.ScoreSegment
import app.darts.ScoreMultiplier
import app.game.ScoreSlot
import app.game.SaveScoresCoroutine
import app.coroutines.CoroutineLauncher
import app.coroutines.TaskScope
import app.dispatch.ToastUtils

class PlayViewModelAction(
    @JvmField val vm: LocalX01PlayScreenViewModel,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(firstValue: Any?, secondValue: Any?): Any? {
        return when (variant) {
            0 -> {
                // The arguments arrive as seat index then player count, but ScoreSlot takes player
                // count first, so keep this order when changing either side.
                val seatIndex = (firstValue as Number).toInt()
                val playersSize = (secondValue as Number).toInt()
                val scoreStore = vm.scoreStore
                val slot = ScoreSlot(playersSize, seatIndex)
                val saveTask = SaveScoresCoroutine(scoreStore, slot, null)
                CoroutineLauncher.launch(scoreStore.scope as TaskScope, null, null, saveTask, 3)
                Unit
            }

            else -> {
                val scoreSegment = firstValue as ScoreSegment
                val scoreMultiplier = secondValue as ScoreMultiplier
                Intrinsics.checkNotNullParameter(scoreSegment, "scoreSegment")
                Intrinsics.checkNotNullParameter(scoreMultiplier, "scoreMultiplier")
                // A null scoreHistoryState makes !! throw NullPointerException before anything is
                // recorded or played.
                val game = (vm.uiState.value as GameState).scoreHistoryState
                game!!.recordThrow(scoreSegment, scoreMultiplier)
                val audioPlayer = vm.audioPlayer
                // The sound plays only while muted holds false, but the throw has already been
                // recorded either way.
                if (!(audioPlayer.muted.value as Boolean)) {
                    ToastUtils.play(audioPlayer, 2131755013)
                }
                // Re-assign the same state so observers are notified of the in-place change.
                val uiState = vm.uiState
                uiState.value = uiState.value
                Unit
            }
        }
    }
}
