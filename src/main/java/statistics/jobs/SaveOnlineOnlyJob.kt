/*
 * Stores the statistics screen's online-only filter in the user preferences.
 */
package statistics.jobs

import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.saveOnlineOnlyJob() {
    val value = isOnlineOnly.value
    userPreferencesRepository.setFilterOnlineOnlyStatistics(value)
}
