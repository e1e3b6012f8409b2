/*
 * Turns a delete request into a delete action on the cricket realm, keyed by the game's room code:
 * X01 games are written with kind 2, cricket games with kind 0, and any other room state writes
 * nothing.
 */
package statistics.jobs

import app.cricket.CricketGame
import com.brasator.presentation.statistics.StatisticsViewModel
import darts.model.X01Game

suspend fun StatisticsViewModel.gameSyncJob(game: DeleteGame) {
    when (val entry = game.game) {
        is X01Game -> {
            repository.cricketRealm.write(
                app.game2.DeleteGameAction(
                    gameId = entry.getRoomCode(),
                    kind = 2
                )
            )
        }

        is CricketGame -> {
            repository.cricketRealm.write(
                app.game2.DeleteGameAction(
                    gameId = entry.getRoomCode(),
                    kind = 0
                )
            )
        }
    }
}
