package usecase

import account.AccountService
import app.game2.GameRepository
import com.brasator.data.model.dart.X01
import io.realm.kotlin.ext.query
import mapper.toX01Game

/**
 * The signed-in user's three-dart average over the stored X01 games (as StatsProvider.threeDartAverage
 * counts it: the player's turn totals over the darts getOrderAt gives per game).
 */
class Calculate3DartAverageUseCase(
    private val repository: GameRepository,
    private val accountService: AccountService
) {
    operator fun invoke(): Double {
        val playerId = accountService.currentUser().id
        var points = 0
        var darts = 0
        for (game in repository.cricketRealm.query<X01>().find().map { it.toX01Game(null) }) {
            val index = game.indexOfPlayer(playerId) ?: continue
            points += game.legs.sumOf { it.playerTurnTotal(index) }
            darts += game.getOrderAt(index)
        }
        return if (darts == 0) 0.0 else points * 3.0 / darts
    }
}
