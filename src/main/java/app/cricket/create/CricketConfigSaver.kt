package app.cricket.create

import app.account.BoardConfig
import app.game2.SetCricketLegMode
import app.game2.SetCricketLegs
import app.game2.SetCricketScoreLimit
import app.game2.SetCricketSetMode
import app.game2.SetCricketSets
import app.game2.SetCricketWinningLimitEnabled
import app.streaks.ui.runInScope

class CricketConfigSaver(private val reducer: CricketCreateReducer) {
    suspend fun save() {
        val repository = reducer.userPreferencesRepository

        // Each setting is written as a separate call, so a failure partway leaves some settings
        // saved and others not.
        runInScope(repository.dataStore, SetCricketLegs(reducer.configState.value.nLegs))
        runInScope(repository.dataStore, SetCricketSets(reducer.configState.value.nSets))
        // valueOf throws IllegalArgumentException for a string that is not a BoardConfig name. The
        // writes before it stay stored, and the ones after it are skipped.
        runInScope(repository.dataStore, SetCricketLegMode(BoardConfig.valueOf(reducer.configState.value.legMode)))
        runInScope(repository.dataStore, SetCricketSetMode(BoardConfig.valueOf(reducer.configState.value.setMode)))
        runInScope(repository.dataStore, SetCricketWinningLimitEnabled(reducer.configState.value.isWinningLimitEnabled))
        runInScope(repository.dataStore, SetCricketScoreLimit(reducer.configState.value.scoreLimit))
    }
}
