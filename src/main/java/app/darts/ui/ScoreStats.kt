package app.darts.ui

import darts.model.X01Game

// The app's 3-dart average, moved from StatsProvider.kt's companion. That file stays out: the rest of
// it is Firebase measurement's flag defaults, and fromId reads a ScoreSegment id that the built enum
// does not have. Calculate3DartAverageUseCase counts the top bar's average through this copy.
object ScoreStats {
    /**
     * Average points per three darts over all games the player took part in.
     */
    @JvmStatic
    fun threeDartAverage(playerId: String, x01Games: List<X01Game>): Double {
        var points = 0
        var darts = 0
        for (game in x01Games) {
            // Games the player is not in give null here and add nothing to either total.
            val index = game.indexOfPlayer(playerId)
            if (index != null) {
                var gamePoints = 0
                for (leg in game.legs) {
                    gamePoints += leg.playerTurnTotal(index)
                }
                points += gamePoints
                // The dart count per game is whatever getOrderAt returns for the player's
                // index.
                darts += game.getOrderAt(index)
            }
        }
        // Scales points per dart up to three darts. For example, 180 points over 9 darts gives
        // 60.0. If either total is zero the result is 0.0, so it is never NaN or Infinity.
        return if (points != 0 && darts != 0) points.toDouble() / darts * 3.0 else 0.0
    }
}
