/*
 * Builds a player's ticker summary. Each game is paired with the player's seat index, and games
 * without the player are dropped. Darts, points, checkout hits and attempts are then summed over
 * the remaining seats, while wins are kept per game.
 */
package usecase

import app.x01state.TextMarqueeX01Data
import darts.model.X01Game

/**
 * Sums up a player's games for the create screen's ticker: wins per game (null where the player
 * did not play), average, first-nine average, best visit, darts thrown and checkouts.
 */
class CalculateX01StatsUseCase {
    operator fun invoke(games: List<X01Game>, playerId: String): TextMarqueeX01Data {
        val seats = games.map { game -> game to game.users.indexOfFirst { it.id == playerId } }
            .filter { it.second >= 0 }
        // Unlike seats, wins keeps one entry per game, in game order. A game counts as won when
        // the match is won and the last leg's current player is this seat.
        val wins = games.map { game ->
            val index = game.users.indexOfFirst { it.id == playerId }
            if (index < 0) null else game.isMatchWon() && game.legs.last().currentPlayer() == index
        }
        // With no seat, every statistic except the game count and wins is null. This also keeps
        // maxOf from throwing on an empty list.
        if (seats.isEmpty()) return TextMarqueeX01Data(games.size, wins, null, null, null, null, null, null)
        val darts = seats.sumOf { (game, index) -> game.getOrderAt(index) }
        val points = seats.sumOf { (game, index) -> game.legs.sumOf { it.playerTurnTotal(index) } }
        val hits = seats.sumOf { (game, index) -> game.getSeatAt(index) }
        val attempts = seats.sumOf { (game, index) -> game.totalCheckoutAttempts(index) }
        // For example, 90 points over 9 darts give 90 * 3.0 / 9 = 30.0. 2 hits of 8 attempts give
        // "2/8" and "25.0%", formatted in the default locale.
        return TextMarqueeX01Data(
            games.size,
            wins,
            if (darts == 0) 0.0 else points * 3.0 / darts,
            seats.map { (game, index) -> game.firstNineAverage(index) }.average(),
            seats.maxOf { (game, index) -> game.legs.maxOf { it.maxTurnScore(index) } },
            darts,
            "$hits/$attempts",
            if (attempts == 0) "0.0%" else String.format("%.1f%%", 100.0 * hits / attempts),
        )
    }
}
