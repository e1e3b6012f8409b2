/*
 * Removes concluded games from the cricket realm before fetching cricket games again.
 */
package statistics.jobs

import app.game2.ClearGamesAction
import com.brasator.presentation.statistics.StatisticsViewModel

suspend fun StatisticsViewModel.statisticsRefreshJob() {
    repository.cricketRealm.write(ClearGamesAction.clearConcludedAction)
    fetchCrickets()
}
