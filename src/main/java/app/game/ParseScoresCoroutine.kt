/*
 * Fills numpadPresets from the stored string, e.g. "60, 100" sets indices 0 and 1 to 60 and 100; a
 * null string changes nothing.
 */
package app.game

import preferences.PlayPreferencesState

internal suspend fun PlayPreferencesState.parseScoresCoroutine() {
    (userPreferences.getNumpadPresetsList() as String?)?.split(", ")
        ?.map { it.toInt() }
        ?.forEachIndexed { index, score ->
            numpadPresets[index] = score
        }
}
