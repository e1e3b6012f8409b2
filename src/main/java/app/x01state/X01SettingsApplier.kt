/*
 * Writes configState back to user preferences after checking the score and mode names against
 * their enums.
 */
package app.x01state

import app.account.BoardConfig
import darts.model.GameSettings
import preferences.CreatePreferencesState

suspend fun CreatePreferencesState.applyX01Settings() {

    // Throws NoSuchElementException, before any write, if no GameSettings entry has this score.
    val startScore = GameSettings.entries.first { entry -> entry.score == configState.value.startScore }


    userPreferences.setX01StartScore(startScore.score)
    userPreferences.setX01NLegs(configState.value.nLegs)
    userPreferences.setX01NSets(configState.value.nSets)
    userPreferences.setX01LegMode(BoardConfig.valueOf(configState.value.legMode).name)
    userPreferences.setX01SetMode(BoardConfig.valueOf(configState.value.setMode).name)

}
