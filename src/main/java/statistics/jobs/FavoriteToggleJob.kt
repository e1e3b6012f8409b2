package statistics.jobs

import app.streaks.ui.runInScope
import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.favoriteToggleJob() {
    val value = onlyCompleted.value
    // The block yields false when onlyCompleted is null.
    userPreferencesRepository.dataStore.runInScope {
        value ?: false
    }
}
