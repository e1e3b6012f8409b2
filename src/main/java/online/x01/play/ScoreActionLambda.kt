package online.x01.play

import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import androidx.lifecycle.viewModelScope
import app.game.ScoreInput
import app.game.saveScoresCoroutine
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.launch
import online.x01.events.ThrowOneDart

class ScoreActionLambda(
    val viewModel: OnlineX01PlayScreenViewModel,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The save is launched on the sync scope without waiting, so this returns before
                // it finishes. p1 is the preset's index and p2 its value.
                val sync = viewModel.preferenceSync
                viewModel.viewModelScope.launch { sync.saveScoresCoroutine(ScoreInput(p1 as Int, p2 as Int)) }
            }
            else -> {
                // p1 must be a ScoreSegment and p2 a ScoreMultiplier, or the casts throw.
                val segment = p1 as ScoreSegment
                val multiplier = p2 as ScoreMultiplier
                viewModel.onEvent(ThrowOneDart(segment, multiplier))
            }
        }
    }
}
