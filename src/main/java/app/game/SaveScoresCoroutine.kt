package app.game

import viewmodel.AppViewModel

internal suspend fun AppViewModel.saveScoresCoroutine(move: ScoreInput) {
    numpadPresets[move.index] = move.value
    // Comma-space joining matches what parseScoresCoroutine splits on.
    val presetString = numpadPresets.joinToString(", ")
    userPreferences.setNumpadPresetsList(presetString)
}
