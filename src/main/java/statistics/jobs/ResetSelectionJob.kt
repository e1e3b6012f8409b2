package statistics.jobs

import app.streaks.ui.runInScope
import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.resetSelectionJob(selectedSequenceId: Long?) {
    val id = selectedSequenceId
    userPreferencesRepository.dataStore.runInScope {
        id
    }

    // This second block, yielding null, always runs after the id block.
    userPreferencesRepository.dataStore.runInScope {
        null
    }
}
