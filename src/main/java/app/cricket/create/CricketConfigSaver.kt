/*
 * Writes the reducer's current configState back through its preference repository, one setter per
 * field, matching the getters the loader reads.
 */
package app.cricket.create

import app.account.BoardConfig

class CricketConfigSaver(private val reducer: CricketCreateReducer) {
    suspend fun save() {
        val repository = reducer.userPreferencesRepository

        repository.setNumberOfCricketLegs(reducer.configState.value.nLegs)
        repository.setNumberOfCricketSets(reducer.configState.value.nSets)
        // valueOf throws IllegalArgumentException if the mode string is not a BoardConfig constant
        // name, so only valid names reach storage.
        repository.setCricketLegMode(BoardConfig.valueOf(reducer.configState.value.legMode).name)
        repository.setCricketSetMode(BoardConfig.valueOf(reducer.configState.value.setMode).name)
        repository.setIsCricketWinningLimitEnabled(reducer.configState.value.isWinningLimitEnabled)
        repository.setCricketWinningLimit(reducer.configState.value.scoreLimit)
    }
}
