package statistics.jobs

import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.resetSelectionJob(selectedSequenceId: Long?) {
    val id = selectedSequenceId
    userPreferencesRepository.setFilterFromTsStatistics(id)

    // The end of the period is cleared after the start is written.
    userPreferencesRepository.setFilterToTsStatistics(null)
}
