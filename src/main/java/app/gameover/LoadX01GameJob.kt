/*
 * Loads the game whose id is in the saved state and copies its settings and player ids back into
 * that saved state. It then publishes the game, together with the latest stored game, as a
 * finished-loading GameState. If the game is not found, the settings are left untouched and the
 * published game is null.
 */
package app.gameover

import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel

class LoadX01GameJob(private val model: LocalX01GameOverViewModel) {
    suspend operator fun invoke() {
        // A missing id throws IllegalStateException before any lookup happens.
        val gameId = checkNotNull(model.savedStateHandle.get<String>("LOCAL_X01_GAME_ID"))
        val x01GameModels = model.repository.findX01(gameId)
        // The first player must exist, but ids of players two to four are stored as null when
        // absent, so three players leave X01_P4_ID null.
        x01GameModels?.let { x01Game ->
            model.savedStateHandle.run {
                set("X01_START_SCORE", x01Game.startScore.score)
                set("X01_N_SETS", x01Game.nSets)
                set("X01_N_LEGS", x01Game.nLegs)
                set("X01_LEG_MODE", x01Game.scoreModeLeg.name)
                set("X01_SET_MODE", x01Game.scoreModeSet.name)
                set("X01_P1_ID", x01Game.users[0].id)
                set("X01_P2_ID", x01Game.users.getOrNull(1)?.id)
                set("X01_P3_ID", x01Game.users.getOrNull(2)?.id)
                set("X01_P4_ID", x01Game.users.getOrNull(3)?.id)
            }
        }
        val previousX01Game = model.repository.latestX01()
        // Loading is marked finished here whether or not the game was found.
        model.gameState.value = GameState(x01Game = x01GameModels, previousX01Game = previousX01Game, false)
        // The winner is congratulated only when the game was found: the player of the last turn.
        x01GameModels?.let { x01Game -> model.soundService.announceWinner(x01Game.getTurn()) }

    }
}
