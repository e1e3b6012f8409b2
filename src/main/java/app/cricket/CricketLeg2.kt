/*
 * Immutable snapshot of a cricket leg: per-player segment tallies plus the ordered turn list. Each
 * player's map is keyed by segment number, 15 to 20 and 25, and the queries sum those tallies or
 * filter turns by player index; changing a leg means building a new instance.
 */
package app.cricket

import app.darts.ScoreSegment

data class CricketLeg2(
        val nPlayers: Int,
        val indexOfLeg: Int,
        val indexOfSet: Int,
        val indexOfLegStarter: Int,
        val playerScores: List<Map<Int, CricketScoreSegment2>>,
        val turnHistory: List<CricketTurn2>
) {
    /**
     * Starts set 0 with open, zeroed segments for each player and one empty turn for the starter,
     * so a new leg's turnHistory is never empty.
     */
    constructor(nPlayers: Int, indexOfLeg: Int = 0, indexOfLegStarter: Int = 0)
            : this(nPlayers,
                   indexOfLeg,
                   0,
                   indexOfLegStarter,
                   initialPlayerScores(nPlayers),
                   listOf(CricketTurn2(indexOfLegStarter)))

    fun pointsForPlayer(playerIndex: Int): Int {
        val scores = playerScores[playerIndex]
        return scores.values.sumBy {
            it.accumulatedPoints
        }
    }

    fun hitsForPlayer(playerIndex: Int): Int {
        val scores = playerScores[playerIndex]
        return scores.values.sumBy {
            it.hits
        }
    }

    fun leaderIndex(): Int {
        var leadIndex = -1
        var leadScore = Integer.MIN_VALUE
        this.playerScores.forEachIndexed { i, scoreMap ->
            val score = scoreMap.values.sumBy { it.accumulatedPoints }
            // Strict greater-than keeps the earliest player on ties, e.g. points [40, 40, 25] give
            // 0; with no players it stays -1.
            if (score > leadScore) {
                leadIndex = i
                leadScore = score
            }
        }

        // -1 is initial
        return leadIndex
    }

    fun dartsThrown(playerIndex: Int): Int {
        // Counts three per turn, not recorded events, so a new leg already reports 3 for its
        // starter.
        return 3 * turnHistory.filter { it.playerIndexInGame == playerIndex }
                              .count()
    }

    /**
     * @param playerIndex index of the player in the game.
     * @return the number of darts thrown by the player in their last three turns
     */
    fun roundDarts(playerIndex: Int): Int {
        val turns = turnHistory.filter { it.playerIndexInGame == playerIndex }
        // Counts recorded events instead; e.g. last three turns holding 3, 3 and 1 events give 7.
        return turns.takeLast(3)
                    .sumBy { t ->
                        t.eventCount()
                    }
    }

    fun lastPlayerIndex(): Int {
        // Throws NoSuchElementException if turnHistory is empty, which the primary constructor
        // allows.
        return turnHistory.last().playerIndexInGame
    }

    override fun toString(): String {

        return "CricketLeg(nPlayers=$nPlayers, indexOfLeg=$indexOfLeg, " +
                "indexOfSet=$indexOfSet, indexOfLegStarter=$indexOfLegStarter" +
                ", playerScores=$playerScores, turnHistory=$turnHistory)"
    }

    companion object {
        private fun initialPlayerScores(nPlayers: Int): MutableList<Map<Int, CricketScoreSegment2>> {
            return mutableListOf<Map<Int, CricketScoreSegment2>>().also { list ->
                repeat(nPlayers) {
                    // Every player gets the same seven open segments with zero hits and points.
                    list.add(mapOf(
                            20 to CricketScoreSegment2(ScoreSegment.TWENTY, false),
                            19 to CricketScoreSegment2(ScoreSegment.NINETEEN, false),
                            18 to CricketScoreSegment2(ScoreSegment.EIGHTEEN, false),
                            17 to CricketScoreSegment2(ScoreSegment.SEVENTEEN, false),
                            16 to CricketScoreSegment2(ScoreSegment.SIXTEEN, false),
                            15 to CricketScoreSegment2(ScoreSegment.FIFTEEN, false),
                            25 to CricketScoreSegment2(ScoreSegment.BULL, false)))
                }
            }
        }
    }
}
