package usecase

import account.AccountService
import app.darts.ui.ScoreStats
import app.game2.GameRepository
import com.brasator.data.model.dart.X01
import io.realm.kotlin.ext.query
import mapper.toX01Game

/**
 * The signed-in user's three-dart average over the stored X01 games (ScoreStats.threeDartAverage: the
 * player's turn totals over the darts getOrderAt gives per game).
 */
class Calculate3DartAverageUseCase(
    private val repository: GameRepository,
    private val accountService: AccountService
) {
    operator fun invoke(): Double {
        val playerId = accountService.currentUser().id
        return ScoreStats.threeDartAverage(playerId, repository.cricketRealm.query<X01>().find().map { it.toX01Game(null) })
    }
}
