/*
 * Reads the saved cricket settings through the reducer's preference repository and replaces its
 * configState in a single assignment. A null stored value falls back to a default for that field,
 * so an unset limit gives 240, not the reducer's initial 200.
 */
package app.cricket.create

import app.account.BoardConfig

class CricketConfigLoader(private val reducer: CricketCreateReducer) {
    suspend fun load() {
        val repository = reducer.userPreferencesRepository

        reducer.configState.value = CricketConfigState(
            // If a property isn't set yet, then use some default.
            nLegs = repository.getCricketLegs() as Int? ?: 1,
            nSets = repository.getCricketSets() as Int? ?: 1,
            legMode = repository.getCricketLegMode() as String? ?: BoardConfig.FIRST_TO.name,
            setMode = repository.getCricketSetMode() as String? ?: BoardConfig.FIRST_TO.name,
            isWinningLimitEnabled = repository.getIsCricketWinningLimitEnabled() as Boolean? ?: false,
            scoreLimit = repository.getCricketWinningLimit() as Int? ?: 240
        )
    }
}
