/*
 * Loads stored X01 preferences into mutableConfigState, replacing each missing value with a
 * default.
 */
package app.x01state

import darts.model.GameSettings
import preferences.CreatePreferencesState

/**
 * Defaults are the GameSettings._101 score, one set, one leg and FIRST_TO for both modes.
 */
suspend fun CreatePreferencesState.saveX01Config() {
    // Each result is cast to a nullable type, so an absent preference becomes null and falls back
    // below.
    val preferences = userPreferences.getX01StartScore() as Int?
    val nLegs = userPreferences.getX01NLegs() as Int?
    val nSets = userPreferences.getX01NSets() as Int?
    val legMode = userPreferences.getX01LegMode() as String?
    val setMode = userPreferences.getX01SetMode() as String?


    mutableConfigState.value = mutableConfigState.value.copy(
        startScore = preferences ?: GameSettings._101.score,
        nSets = nSets ?: 1,
        nLegs = nLegs ?: 1,
        legMode = legMode ?: "FIRST_TO",
        setMode = setMode ?: "FIRST_TO",
    )

}
