package app.game

import app.darts.Turn2
import darts.model.BotPlayer
import darts.model.DartsCheckouts
import darts.model.X01Game

/**
 * State of the current game and whether it is loading. The per-player figures the play screen
 * shows are read from the game by player index; those of the current leg come from its last leg.
 */
data class GameState(
    val game: X01Game?,
    val isLoading: Boolean
) {
    fun remainingScoreOf(index: Int): Int = game!!.legs.last().remainingScore(index)

    fun currentRemainingScore(): Int = remainingScoreOf(game!!.getTurn())

    fun isCurrentPlayer(index: Int): Boolean = game!!.getTurn() == index

    fun legsWonBy(index: Int): Int = game!!.legsWonInSet(index, game.currentSetIndex())

    fun setsWonBy(index: Int): Int = game!!.setsWon(index)

    fun isStartingPlayer(index: Int): Boolean = game!!.legs.last().iLegStarter == index

    fun isBot(index: Int): Boolean = game!!.users[index] is BotPlayer

    fun averageOf(index: Int): Double = game!!.matchAverage(index)

    fun firstNineAverageOf(index: Int): Double = game!!.firstNineAverage(index)

    /** The darts that finish from the remaining score, such as "T20, T20, D20"; empty when none do. */
    fun checkoutHintFor(index: Int): String = DartsCheckouts.checkoutsByScore[remainingScoreOf(index)] ?: ""

    fun dartsThrownBy(index: Int): Int = game!!.legs.last().playerDartCount(index)

    fun lastScoreOf(index: Int): Int = lastThrowsOf(index).lastOrNull { it.isFinished() }?.getScore() ?: 0

    /** The player's visits in the current leg. */
    fun lastThrowsOf(index: Int): List<Turn2> = game!!.legs.last().turns.filter { it.kind == index }

    fun highestScoreOf(index: Int): Int = game!!.legs.maxOf { it.maxTurnScore(index) }

    fun highestCheckoutOf(index: Int): Int =
        game!!.legs.flatMap { it.turns }.filter { it.kind == index && it.closed }.maxOfOrNull { it.getScore() } ?: 0

    /** The player's remaining score after each visit of the current leg. */
    fun scoreHistoryOf(index: Int): List<Int> = game!!.legs.last().remainingScoresHistory(index)
}
