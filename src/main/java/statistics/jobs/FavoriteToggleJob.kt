package statistics.jobs

import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.favoriteToggleJob() {
    val value = onlyCompleted.value
    userPreferencesRepository.setFilterOnlineOnlyStatistics(value)
}
