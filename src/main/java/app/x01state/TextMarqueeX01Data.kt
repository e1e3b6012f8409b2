/*
 * Holds X01 statistics: game count, per-game win flags that may be null, averages, best score,
 * darts thrown and checkout text.
 */
package app.x01state

data class TextMarqueeX01Data(
        val nGames: Int,
        val wins: List<Boolean?>,
        val avg: Double?,
        val firstNine: Double?,
        val bestScore: Int?,
        val dartsThrown: Int?,
        val checkoutsDecimalFraction: String?,
        val checkoutsPercentage: String?,
    )
