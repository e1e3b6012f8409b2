package app.game

import viewmodel.AppViewModel

internal suspend fun AppViewModel.parseScoresCoroutine() {
    // Expects integers joined by comma-space; a missing list leaves presets unchanged.
    userPreferences.getNumpadPresetsList()?.split(", ")
        ?.map { it.toInt() }
        ?.forEachIndexed { index, score ->
            numpadPresets[index] = score
        }
}
