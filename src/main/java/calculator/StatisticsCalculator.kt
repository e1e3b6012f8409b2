package calculator

import app.cricket.CricketGame
import darts.model.X01Game
import stats.computeAverage
import summary.StatisticsSummary

/** Averages and summaries of the games in which the user with a given id played. */
class StatisticsCalculator {
    /** Sums up the Cricket games the user played; games without the user count for nothing. */
    fun summarize(userId: String, games: List<CricketGame>): StatisticsSummary {
        val seats = games.mapNotNull { game -> game.indexOfPlayer(userId)?.let { game to it } }
        return StatisticsSummary(
            if (seats.isEmpty()) 0.0 else seats.map { (game, index) -> game.averageOverLegs(index) }.average(),
            if (seats.isEmpty()) 0.0 else seats.map { (game, index) -> game.marksPerRound(index) }.average(),
            seats.size,
            seats.sumOf { (game, index) -> game.getSeatAt(index) },
            seats.sumOf { (game, index) -> game.totalHitsForPlayer(index) },
        )
    }

    /** The user's three-dart average over the X01 games: all their points over all their darts. */
    fun calculateRatio(userId: String, entries: List<X01Game>): Double {
        val seats = entries.mapNotNull { game -> game.indexOfPlayer(userId)?.let { game to it } }
        return computeAverage(
            seats.sumOf { (game, index) -> game.legs.sumOf { it.playerTurnTotal(index) } },
            seats.sumOf { (game, index) -> game.getOrderAt(index) },
        )
    }

    /** The user's visits per score band ("0_19" … "160_180", X01Game.scoreDistribution's keys) over the X01 games. */
    fun scoreBands(userId: String, entries: List<X01Game>): Map<String, Int> =
        entries.mapNotNull { game -> game.indexOfPlayer(userId)?.let { game.scoreDistribution(it) } }
            .flatMap { it.entries }
            .groupingBy { it.key }
            .fold(0) { total, band -> total + band.value }
}
