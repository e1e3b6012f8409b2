package app.cricket2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.cricket.CricketBot
import app.cricket.CricketGame
import app.darts.ScoreSegment
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * A bot's turn: once per (leg, turn) key it throws its three darts, sending each mark with a
 * pause between them, then ends the turn.
 */
@Composable
fun BotTurn(
    key: Pair<Int, Int>,
    playerIndex: Int,
    bot: CricketBot,
    game: CricketGame,
    onMark: (ScoreSegment) -> Unit,
    onNext: () -> Unit,
) {
    LaunchedEffect(key) {
        val level = bot.id.removePrefix("CRICKET_BOT_").toIntOrNull() ?: 2
        for (segment in cricketBotMarks(game, playerIndex, level, Random.Default)) {
            delay(BOT_MARK_DELAY_MS)
            onMark(segment)
        }
        delay(BOT_MARK_DELAY_MS)
        onNext()
    }
}

const val BOT_MARK_DELAY_MS = 600L

/**
 * The marks of a bot's three darts in the current leg. Each dart aims at the highest number the
 * bot hasn't closed yet, or, once it has closed all, at the highest number that still scores. A
 * dart hits with a chance that grows with the level (1 to 5) and then gives one to three marks.
 */
fun cricketBotMarks(game: CricketGame, playerIndex: Int, level: Int, random: Random): List<ScoreSegment> {
    val own = game.cricketLegs.last().playerScores[playerIndex]
    val hits = own.mapValues { it.value.hits }.toMutableMap()
    val marks = mutableListOf<ScoreSegment>()
    val hitChance = (0.15 * level).coerceIn(0.1, 0.9)
    repeat(3) {
        val target = own.entries.firstOrNull { !it.value.isClosed && hits.getValue(it.key) < 3 }
            ?: own.entries.firstOrNull { !it.value.isClosed }
            ?: return marks
        if (random.nextDouble() < hitChance) {
            val count = 1 + random.nextInt(3)
            repeat(count) { marks.add(target.value.scoreSegment) }
            hits[target.key] = hits.getValue(target.key) + count
        }
    }
    return marks
}
