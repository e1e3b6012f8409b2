package summary

/**
 * The user's Cricket games summed up: hits per three darts, marks per round, games played, legs
 * won and hits.
 */
data class StatisticsSummary(
    val hitsPerThreeDarts: Double,
    val marksPerRound: Double,
    val games: Int,
    val legsWon: Int,
    val hits: Int,
)
