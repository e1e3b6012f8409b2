package app.x01state

import app.account.BoardConfig
import app.game2.SaveLegMode
import app.game2.SaveNLegs
import app.game2.SaveNSets
import app.game2.SaveSetMode
import app.game2.SaveStartScore
import app.streaks.ui.runInScope
import app.x01config.X01ConfigViewModel
import darts.model.GameSettings

suspend fun X01ConfigViewModel.applyX01Settings() {

    // first throws NoSuchElementException when no GameSettings entry has this score, and then
    // nothing is saved.
    val startScore = GameSettings.entries.first { entry -> entry.score == configState.value.startScore }


    userPreferences.dataStore.runInScope(SaveStartScore(startScore, null))
    userPreferences.dataStore.runInScope(SaveNLegs(configState.value.nLegs, null))
    userPreferences.dataStore.runInScope(SaveNSets(configState.value.nSets, null))
    // valueOf throws unless the string exactly matches a BoardConfig constant name.
    userPreferences.dataStore.runInScope(SaveLegMode(BoardConfig.valueOf(configState.value.legMode), null))
    userPreferences.dataStore.runInScope(SaveSetMode(BoardConfig.valueOf(configState.value.setMode), null))

}
