/*
 * Models a cricket darts match as a value made of legs, and applies thrown marks to it by
 * returning new copies rather than changing fields. addMark is the entry point: it asks
 * getGameState whether a mark may be taken, rebuilds the last leg's turn history and per-player
 * segment maps with one extra mark, then re-evaluates the state on the new copy. canContinueTurn
 * decides a leg, and getSeatAt and indexOfCurrentUser reuse it to count legs won per player. The
 * remaining methods fold over every leg to derive statistics, and the RoomState overrides expose
 * fields or those derived counts.
 */
package app.cricket

import app.account.BoardConfig
import app.account.GameResponse
import app.account.Player
import app.account.RoomState
import app.darts.ScoreSegment
import java.time.Instant

/**
 * cricketLegs defaults to a single leg sized by the player count, and the start time defaults to
 * the current epoch second at construction.
 */
data class CricketGame(
    val id: String,
    val users: List<Player>,
    val nLegs: Int,
    val nSets: Int,
    val scoreModeLeg: BoardConfig,
    val scoreModeSet: BoardConfig,
    val startTsEpochSecondsUTC: Long = Instant.now().epochSecond,
    val cricketLegs: List<CricketLeg2> = listOf(CricketLeg2(users.size)),
    val scoreLimit: Int? = null,
    val isConcluded: Boolean = false,
    val isOnlineMatch: Boolean = false
) : RoomState() {
    /**
     * The leg at [legIdx] is decided
     * when it has a unique leader who has closed all segments, or
     * all segments on the leg are closed, or
     * the leader has reached the score limit
     */
    private fun canContinueTurn(game: CricketGame = this, legIdx: Int = game.cricketLegs.lastIndex): Boolean {
        val cLeg = game.cricketLegs[legIdx]
        val legWinner = cLeg.leaderIndex()
        // addMark sets isClosed on every player's map in the same step, so the first player's map
        // is read for the whole leg.
        val allClosed = cLeg.playerScores.first().values.all { it.isClosed }
        // A null scoreLimit never counts as reached; with a limit of 200 a leader on 210 points
        // decides the leg.
        val nPointsReached = game.scoreLimit?.let { cLeg.pointsForPlayer(legWinner) >= it } ?: false
        // The leg index is passed on and used by uniqueLeaderAtSegment as a leg index into
        // legScore, giving the sole points leader or null on a tie.
        val legWinnerSegment = game.uniqueLeaderAtSegment(legIdx)
        val declareWinner = legWinnerSegment != null && cLeg.playerScores[legWinnerSegment].values
            .all { it.isClosable() || it.isClosed }
        return allClosed || nPointsReached || declareWinner
    }

    fun getGameState(game: CricketGame): GameResponse {
        // Checks run in order: the concluded flag first, then a decided last leg, which ends the
        // game only if some player has won exactly nLegs legs, then the nine-event cap on the
        // current turn.
        return if (isConcluded) {
            GameResponse.GAME_OVER
        } else if (canContinueTurn(game)) {
            if (indexOfCurrentUser(game) != null) GameResponse.GAME_OVER else GameResponse.NEXT_LEG
        } else {
            //Game can continue
            if (game.cricketLegs.last().turnHistory.last().eventCount() == 9) {
                GameResponse.END_OF_TURN
            } else {
                //anything can happen
                GameResponse.CONTINUE_TURN
            }
        }
    }

    /**
     * Returns the first player whose won-leg count from getSeatAt equals nLegs exactly, or null if
     * nobody has that many.
     */
    private fun indexOfCurrentUser(game: CricketGame): Int? {
        for (i in game.users.indices) {
            if (game.getSeatAt(i) == game.nLegs) {
                return i
            }
        }
        return null
    }

    fun sumLastLegPoints(game: CricketGame, pIdx: Int): Int {
        // cricketLegs.last() throws NoSuchElementException when there are no legs.
        return game.cricketLegs.last().playerScores[pIdx].values.sumOf { scoreSegment -> scoreSegment.accumulatedPoints }
    }

    private fun legScore(pIdx: Int, lIdx: Int): Int {
        return cricketLegs[lIdx].pointsForPlayer(pIdx)
    }

    private fun averageForPlayer(pIdx: Int, legIdx: Int): Double {
        val leg = cricketLegs[legIdx]
        val dartsThrown = leg.dartsThrown(pIdx)
        val hits = leg.hitsForPlayer(pIdx)
        // Hits per dart scaled to three darts: 6 hits from 12 darts gives 3 * 0.5 = 1.5, and a
        // player with no darts gets 0.0 rather than a division by zero.
        return if (dartsThrown ==0) 0.0 else 3*(hits.toDouble() / dartsThrown)
    }

    fun minLegScore(pIdx: Int): Int {
        // Finds the leg index with the lowest score, then recomputes that score; 0 when there are
        // no legs.
        return cricketLegs.indices.minByOrNull { legScore(pIdx, it) }?.let { index -> legScore(pIdx, index) } ?: 0
    }

    fun minLegAverage(pIdx: Int): Double {
        return cricketLegs.indices.minByOrNull { legIdx -> averageForPlayer(pIdx, legIdx) }
            ?.let { legIdx -> averageForPlayer(pIdx, legIdx) } ?: 0.0
    }

    fun maxLegScore(pIdx: Int): Int {
        return cricketLegs.indices.maxByOrNull { legIdx -> legScore(pIdx, legIdx) }?.let { legScore(pIdx, it) } ?: 0
    }

    fun maxLegAverage(pIdx: Int): Double {
        return cricketLegs.indices.maxByOrNull { legIdx -> averageForPlayer(pIdx, legIdx) }
            ?.let { averageForPlayer(pIdx, it) } ?: 0.0
    }

    /**
     * Find the maximum number of events in a single turn for a given player
     */
    fun maxTurnScoreForSegment(segmentIdx: Int): Int {
        // Each leg yields the player's largest turn event count, or 0 if they have no turn there,
        // and the maximum over legs is taken, with 0 when there are no legs.
        return cricketLegs.maxOfOrNull {
            it.turnHistory.filter { turn -> turn.playerIndexInGame == segmentIdx }
                .maxOfOrNull { turn -> turn.eventCount() } ?: 0
        } ?: 0
    }

    /**
     * Find the maximum number of cricket points scored in a turn for a given player
     */
    fun maxTurnPointsForSegment(segmentIdx: Int): Int {
        return cricketLegs.maxOfOrNull {
            it.turnHistory.filter { turn -> turn.playerIndexInGame == segmentIdx }
                .maxOfOrNull { turn -> turn.totalPoints() } ?: 0
        } ?: 0
    }

    fun countHits(segmentIdx: Int, hits: Int) : Int {
        // Counts turns across all legs whose event count equals hits exactly, so hits = 9 counts
        // only full turns.
        return cricketLegs.sumOf { leg -> leg.turnHistory.filter { turn -> turn.playerIndexInGame == segmentIdx }.count { turn -> turn.eventCount() == hits } }
    }

    fun marksPerRound(segmentIdx: Int): Double {
        // Every leg counts as 9 rounds whatever it holds, so 2 legs give 18 and a roundDarts total
        // of 12 yields 3 * 12 / 18 = 2.0.
        val totalRounds = cricketLegs.sumOf { leg -> 9 }
        val roundDartsSum = cricketLegs.sumOf { leg -> leg.roundDarts(segmentIdx) }
        return if (totalRounds == 0) 0.0 else 3*(roundDartsSum.toDouble() / totalRounds)
    }

    private fun uniqueLeaderAtSegment(segmentIdx: Int): Int? {
        // Maps each player index to their points in the leg at segmentIdx.
        val scores = users.indices.associateWith { legScore(it, segmentIdx) }

        val highest = scores.values.maxOrNull()
        // A shared top score gives null: scores 40, 40, 25 return null, while 50, 40 return 0.
        return if(highest != null && scores.values.count { it == highest } == 1) {
            scores.entries.firstOrNull() {it.value == highest}?.key
        } else null
    }

    fun averageOverLegs(segmentIdx: Int): Double {
        // Darts and hits are pooled over all legs before dividing, unlike the per-leg averages
        // used for the minimum and maximum.
        val dartsTotal = cricketLegs.sumOf { leg -> leg.dartsThrown(segmentIdx) }
        val hits = cricketLegs.sumOf { leg -> leg.hitsForPlayer(segmentIdx) }
        return if(dartsTotal == 0) 0.0 else 3*(hits.toDouble() / dartsTotal)
    }

    fun totalHitsForPlayer(pIdx: Int): Int {
        return cricketLegs.sumOf { leg -> leg.hitsForPlayer(pIdx) }
    }

    /**
     * Both current-turn helpers throw if there are no legs or the last leg has no turns.
     */
    fun currentTurnEventCount(): Int = cricketLegs.last().turnHistory.last().eventCount()

    fun currentTurnPoints(): Int = cricketLegs.last().turnHistory.last().totalPoints()

    fun addMark(scoreSegment: ScoreSegment): CricketGameResponse {
        // The state is taken before the mark, and anything other than CONTINUE_TURN returns this
        // game unchanged along with that state.
        var gameOutcome = getGameState(this)
        if (gameOutcome == GameResponse.CONTINUE_TURN) {
            val leg = cricketLegs.last()
            val lastTurn = leg.turnHistory
            if (lastTurn.isNotEmpty()) {
                val lastEvent = lastTurn.last()
                val outcome = if (lastEvent.eventCount() == 9) {
                    CricketLegResponse(leg, MarkOutcome.ERROR_HIT_LIMIT_REACHED)
                } else {
                    val lastPlayerTakingTurn = leg.lastPlayerIndex()
                    // Segment maps are keyed by the segment's point value, and a missing key is
                    // treated as an illegal state.
                    val segmentScore = leg.playerScores[lastPlayerTakingTurn][scoreSegment.points]
                        ?: throw CricketException("Illegal state: Add marking to a score segment that is null, " +
                            "either it shouldn't be null or invalid segment!")

                    if (segmentScore.isClosed) {
                        CricketLegResponse(leg, MarkOutcome.ERROR_SCORE_SEGMENT_ALREADY_CLOSED)
                    } else {
                        var outcome = MarkOutcome.ADDED_MARK
                        // Counts the hit including this dart.
                        val hits = segmentScore.hits + 1
                        var setClosedSegment = false
                        var givePoints = false

                        if (hits >= 3) {
                            // Stops at the first other player who has this segment closable
                            val segmentClosedByOthers =
                                leg.playerScores.indices.filter { it != lastPlayerTakingTurn }
                                .any { (leg.playerScores[it][scoreSegment.points] ?:
                                throw CricketException("Closing invalid score segment!")).isClosable() }

                            // On the third hit with an opponent closable, the segment closes for
                            // everyone. On the fourth hit with no opponent closable, the thrower
                            // scores. On the third hit with no opponent closable, only a mark is
                            // added.
                            if (segmentClosedByOthers) {
                                setClosedSegment = true
                                outcome = MarkOutcome.CLOSED_SCORE_SEGMENT
                            } else if (hits > 3) {
                                givePoints = true
                                outcome = MarkOutcome.ADDED_POINTS
                            }
                        }

                        // The new event keeps the player index of the current last turn, and that
                        // turn is replaced rather than a new one being started.
                        val newEvent = TurnEvent2(scoreSegment, didClose = setClosedSegment, didScore = givePoints)
                        val cricketTurn = CricketTurn2(
                            lastEvent.playerIndexInGame,
                            lastEvent.turnEvents + newEvent
                        )

                        // Only the last turn is swapped, so the earlier history stays as it was.
                        val newTurns = lastTurn.mapIndexed { index, turn ->
                            if (index == lastTurn.lastIndex) {
                                cricketTurn
                            } else {
                                turn
                            }
                        }

                        val newPlayerScores = leg.playerScores.mapIndexed { index, scoresPerPlayer ->
                            if (index == lastPlayerTakingTurn) {
                                val mutable = scoresPerPlayer.toMutableMap()
                                val oldScoreSegment = mutable[scoreSegment.points] ?:
                                throw CricketException("Accessing null score segment?!")
                                var totalPoints = oldScoreSegment.accumulatedPoints
                                // Each scoring dart adds the segment's own value: hitting the 20
                                // segment for the fifth time adds 20.
                                if(givePoints) totalPoints += scoreSegment.points
                                // The thrower's closed flag takes setClosedSegment, which is safe
                                // because an already closed segment was rejected above.
                                mutable[scoreSegment.points] = CricketScoreSegment2(oldScoreSegment.scoreSegment,
                                    oldScoreSegment.hits + 1, setClosedSegment,totalPoints)
                                mutable
                            } else {
                                //Other players only set closed segment
                                if (setClosedSegment) {
                                    val mutable = scoresPerPlayer.toMutableMap()
                                    val oldScoreSegment = mutable[scoreSegment.points] ?:
                                    throw CricketException("Accessing null score segment?!")
                                    mutable[scoreSegment.points] = CricketScoreSegment2(oldScoreSegment.scoreSegment,
                                        oldScoreSegment.hits, true, oldScoreSegment.accumulatedPoints)
                                    mutable
                                } else scoresPerPlayer
                            }
                        }

                        val newLeg = leg.copy(playerScores = newPlayerScores, turnHistory = newTurns)
                        CricketLegResponse(newLeg, outcome)
                    }
                }

                // Errors return this game untouched with ERROR_INVALID_INPUT. Success swaps in the
                // rebuilt last leg and re-runs getGameState on the copy, so the caller can see
                // END_OF_TURN after a ninth event or NEXT_LEG when the leg is decided.
                return when (outcome.response) {
                    MarkOutcome.ERROR_SCORE_SEGMENT_ALREADY_CLOSED, MarkOutcome.ERROR_HIT_LIMIT_REACHED -> CricketGameResponse(
                        this@CricketGame,
                        GameResponse.ERROR_INVALID_INPUT
                    )
                    MarkOutcome.ADDED_MARK, MarkOutcome.CLOSED_SCORE_SEGMENT, MarkOutcome.ADDED_POINTS -> {
                        val newLegs = cricketLegs.mapIndexed { index, cricketLeg ->
                            if(index == cricketLegs.lastIndex) outcome.cricketLeg else cricketLeg
                        }
                        val newGame = this.copy(cricketLegs = newLegs)
                        val newGameResponse = getGameState(newGame)
                        CricketGameResponse(newGame, newGameResponse)
                    }

                }
            } else {
                // A leg with no turns cannot take a mark, so this fails instead of starting a
                // turn.
                throw CricketException("Illegal state: TurnHistory is empty and leg is not deleted!")
            }
        } else {
            return CricketGameResponse(this, gameOutcome)
        }
    }

    override fun getOrderAt(index: Int): Int? {
        // Returns the player's darts thrown, summed over all legs.
        return cricketLegs.sumOf { leg -> leg.dartsThrown(index) }
    }

    override fun getSeatAt(index: Int): Int {
        // Counts the decided legs whose leader is the player, which is the number of legs that
        // player has won.
        return cricketLegs.filterIndexed { i, _ -> canContinueTurn(legIdx=i) }.count { it.leaderIndex() == index }
    }

    override fun getRoomCode(): String = id

    /**
     * Returns the index of the player who took the last turn in the last leg.
     */
    override fun getCapacity(): Int = cricketLegs.last().lastPlayerIndex()

    /**
     * nLegs, nSets and the two board configs are returned directly through these RoomState
     * accessors.
     */
    override fun getRound(): Int = nLegs
    override fun getTurn(): Int = nSets
    override fun getHost(): BoardConfig = scoreModeLeg
    override fun getGuest(): BoardConfig = scoreModeSet

    override fun getCreatedAt(): Long = startTsEpochSecondsUTC
    override fun getPlayers(): List<Player> = users
    /**
     * A player is returned only once someone has won exactly nLegs legs, and null otherwise.
     */
    override fun getCurrentPlayer(): Player? {
        val currentPlayer = indexOfCurrentUser(this)
        return currentPlayer?.let { users.getOrNull(it) }
    }
    override fun isStarted(): Boolean  = isOnlineMatch
}
