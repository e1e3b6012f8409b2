/*
 * Sets one numpad preset, then stores all presets as a ", "-joined string, the format
 * parseScoresCoroutine splits.
 */
package app.game

import preferences.PlayPreferencesState

internal suspend fun PlayPreferencesState.saveScoresCoroutine(move: ScoreInput) {
    numpadPresets[move.index] = move.value
    val presetString = numpadPresets.joinToString(", ")
    userPreferences.setNumpadPresetsList(presetString)
}
