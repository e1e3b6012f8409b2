/*
 * Copies the saved period bounds and online-only flag from user preferences into the view model's
 * state, and calls loadStatistics only after all three are set.
 */
package statistics.jobs

import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.statisticsLoadJob() {
    fromTimestamp.value = userPreferencesRepository.getFilterFromTsStatistics() as Long?
    toTimestamp.value = userPreferencesRepository.getFilterToTsStatistics() as Long?
    isOnlineOnly.value = userPreferencesRepository.isFilterOnlineOnlyStatistics()
    loadStatistics()
}
