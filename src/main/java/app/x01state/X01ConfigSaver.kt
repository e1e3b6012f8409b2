package app.x01state

import app.x01config.X01ConfigViewModel
import darts.model.GameSettings

suspend fun X01ConfigViewModel.saveX01Config() {
    val preferences = userPreferences.getX01StartScore()
    val nLegs = userPreferences.getX01NLegs()
    val nSets = userPreferences.getX01NSets()
    val legMode = userPreferences.getX01LegMode()
    val setMode = userPreferences.getX01SetMode()


    // Missing preferences fall back to GameSettings._101, one set, one leg and FIRST_TO; other
    // state fields are kept.
    mutableConfigState.value = mutableConfigState.value.copy(
        startScore = preferences ?: GameSettings._101.score,
        nSets = nSets ?: 1,
        nLegs = nLegs ?: 1,
        legMode = legMode ?: "FIRST_TO",
        setMode = setMode ?: "FIRST_TO",
    )

}
