package app.gameover

import P.U_2
import P.d_2
import com.brasator.presentation.local.x01.gameover.LocalX01GameOverViewModel

class LoadX01GameJob(private val model: LocalX01GameOverViewModel) {
    suspend operator fun invoke() {
        // Throws IllegalStateException when no game id was saved.
        val gameId = checkNotNull(model.savedStateHandle.b<String>("LOCAL_X01_GAME_ID"))
        val x01GameModels = model.gameRepository.loadX01Game(gameId)
        x01GameModels?.let { x01Game ->
            model.savedStateHandle.run {
                d(x01Game.startScore.value, "X01_START_SCORE")
                d(x01Game.nSets, "X01_N_SETS")
                d(x01Game.nLegs, "X01_N_LEGS")
                d(x01Game.scoreModeLeg.name, "X01_LEG_MODE")
                d(x01Game.scoreModeSet.name, "X01_SET_MODE")
                // The first player must exist; players two to four are stored as null when absent.
                d(x01Game.users[0].id, "X01_P1_ID")
                d(x01Game.users.getOrNull(1)?.id, "X01_P2_ID")
                d(x01Game.users.getOrNull(2)?.id, "X01_P3_ID")
                d(x01Game.users.getOrNull(3)?.id, "X01_P4_ID")
            }
        }
        // The previous game is loaded even when the current one is missing.
        val previousX01Game = model.gameRepository.latestX01()
        model.gameState = d_2.Q(GameState(x01Game = x01GameModels, previousX01Game = previousX01Game, false), U_2.x)
        // The listener is only notified when the game was found.
        x01GameModels?.let { x01Game -> model.gameListener.onGameLoaded(x01Game.capacity) }

    }
}
