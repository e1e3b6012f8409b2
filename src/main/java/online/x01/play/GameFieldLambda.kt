/*
 * Reads values from one X01 game for the play screen, or saves the game, depending on kind. Kinds
 * 0 to 14 cast p1 to an Int and read from the game. Later kinds cast p1 to an open Realm write
 * transaction and store the game converted by toX01. Any other argument type throws
 * ClassCastException.
 */
package online.x01.play

import darts.model.X01Game
import app.ui.screens.ScreenHost
import mapper.toX01
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

class GameFieldLambda(
    val game: X01Game,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> game.getLeadingPlayerIndex() == (p1 as Int)
            1 -> game.legsWonInSet(p1 as Int, game.currentSetIndex())
            2 -> game.setsWon(p1 as Int)
            // Kinds 3, 10, 11 and 13 read the last leg, so they throw NoSuchElementException while
            // no leg exists.
            3 -> game.legs.last().iLegStarter == (p1 as Int)
            4 -> game.getCapacity() == (p1 as Int)
            5 -> game.matchAverage(p1 as Int)
            6 -> game.currentLegAverage(p1 as Int)
            // Rounds to one decimal and appends a percent sign, so a rate of 42.857 gives "42.9%".
            7 -> "${"%.1f".format(game.checkoutRate(p1 as Int))}%"
            8 -> game.getSeatAt(p1 as Int)
            9 -> game.totalCheckoutAttempts(p1 as Int)
            10 -> game.legs.last().turns.filter {
                it.kind == (p1 as Int)
            }
            11 -> game.legs.last().playerDartCount(p1 as Int)
            12 -> game.maxLegScore(p1 as Int)
            13 -> game.legs.last().remainingScoresHistory(p1 as Int)
            14 -> game.playerTurnCount(p1 as Int)
            // With UpdatePolicy.ERROR, Realm throws if a game with this primary key is already
            // stored. Kind 16 does the same.
            15 -> (p1 as MutableRealm).copyToRealm(game.toX01(), UpdatePolicy.ERROR)
            16 -> (p1 as MutableRealm).copyToRealm(game.toX01(), UpdatePolicy.ERROR)
            else -> {
                (p1 as MutableRealm).copyToRealm(
                    game.toX01(),
                    UpdatePolicy.ALL
                )
                // Runs only after the UpdatePolicy.ALL copy has overwritten or inserted the game.
                ScreenHost.logMessage("Repository", "Updated game with id ${game.id}")
                Unit
            }
        }
    }
}
