package app.debug

import androidx.lifecycle.viewModelScope
import com.brasator.data.service.impl.RepositoryImpl
import com.brasator.presentation.debug.DebugViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch

class DebugAction(val viewModel: DebugViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val repo = viewModel.repository as RepositoryImpl
                // The wipe and the cleanup are launched as two separate coroutines, so the cleanup
                // does not wait for the wipe to finish.
                viewModel.viewModelScope.launch { repo.wipeActivitiesInternal() }
                viewModel.viewModelScope.launch { repo.cleanupOldActivities() }
            }
            1 -> {
                viewModel.notificationsService.scheduleLastDayNotification(10.seconds)
            }
            else -> {
                // Every kind other than 0 and 1 ends up here.
                viewModel.notificationsService.scheduleStreakPauseNotification(10.seconds)
            }
        }
    }
}
