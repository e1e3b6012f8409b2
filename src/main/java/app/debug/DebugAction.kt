package app.debug

import androidx.lifecycle.viewModelScope
import com.brasator.presentation.debug.DebugViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

class DebugAction(val viewModel: DebugViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val repo = viewModel.repository
                // The two deletes are launched as two separate coroutines, so the second does not
                // wait for the first to finish.
                viewModel.viewModelScope.launch { repo.notifySessionPlayers() }
                viewModel.viewModelScope.launch { repo.clearAll() }
            }
            1 -> {
                viewModel.notificationsService.scheduleLastDayNotification(System.currentTimeMillis() + 10.seconds.inWholeMilliseconds)
            }
            else -> {
                // Every kind other than 0 and 1 ends up here.
                viewModel.notificationsService.scheduleStreakPauseNotification(System.currentTimeMillis() + 10.seconds.inWholeMilliseconds)
            }
        }
    }
}
