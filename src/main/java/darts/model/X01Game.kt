/*
 * Keeps the whole state of an x01 darts match: players, leg and set targets, and a list of legs
 * whose last entry is always the leg in play. Input reaches the last leg's last turn through
 * recordThrow, dart by dart, or through submitThreeDartScore. submitThreeDartScore then calls
 * advance, which classifies the turn's outcome and appends either a new leg or the next player's
 * turn. undo walks this list backwards and may drop legs. The statistics methods read all legs,
 * matching turns to players by their kind index.
 */
package darts.model

import app.account.BoardConfig
import app.account.GameResponse
import app.account.Player
import app.account.RoomState
import app.cricket.CricketException
import app.darts.DartThrow
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import logging.logDebug
import stats.computeAverage
import java.time.Instant
import kotlin.math.ceil

/**
 * The x01 is played as follows:
 * Every player starts with a given amount (501, 301, …) and subtracts the score of
 * each turn from this value. The double has to be hit to finish.
 */
data class X01Game (
    val id: String = "",
    val users: List<Player>,
    val startScore: GameSettings = GameSettings._501,
    val nLegs: Int,
    val nSets: Int,
    val scoreModeLeg: BoardConfig = BoardConfig.FIRST_TO,
    val scoreModeSet: BoardConfig = BoardConfig.FIRST_TO,
    val legs: MutableList<X01Leg2> = mutableListOf(),
    val startTsEpochSecondsUTC: Long = Instant.now().epochSecond,
    val isOnlineMatch: Boolean = false,
    var isConcluded: Boolean = false
): RoomState() {
    /**
     * BEST_OF needs a majority: nLegs = 5 gives ceil(2.5) = 3 legs. FIRST_TO uses the count as
     * given.
     */
    val legsToWin = when (scoreModeLeg) {
        BoardConfig.BEST_OF -> ceil((nLegs).toDouble()/2).toInt()
        BoardConfig.FIRST_TO -> nLegs
    }
    val setsToWin = when (scoreModeSet) {
        BoardConfig.BEST_OF -> ceil((nSets).toDouble()/2).toInt()
        BoardConfig.FIRST_TO -> nSets
    }

    /**
     * Rejects 1 to 4 players, sets outside 1 to 12, or legs beyond the limit, throwing
     * CricketException with code 3. It then seeds a first leg, so legs.last() is valid from
     * construction on.
     */
    init {
        if (users.isEmpty() || users.size > 4) {
            throw CricketException("Invalid number of players: ${users.size}, must be between 1 and 4", 3)
        }
        if (nSets < 1 || nSets > 12) {
            throw CricketException("Invalid number of sets: ${nSets}, must be between 1 and 12", 3)
        }
        // A single-set match allows up to 15 legs, while with nSets = 3 more than 5 legs is
        // rejected.
        val maxLegs: Int = when (nSets) {
            1 -> 15
            else -> 5
        }
        if (nLegs < 1 || nLegs > maxLegs) {
            throw CricketException(
                "Invalid number of legs: ${nLegs}, must be between 1 and ${maxLegs}",
                3
            )
        }
        if (legs.isEmpty()) {
            legs.add(X01Leg2(
                startScore = startScore,
                nPlayers = users.size))
        }
    }

    fun currentSetIndex() = legs.last().iSet

    /**
     * Returns -1 for a solo game or a tie. Players are grouped by sets won. If the top group is
     * tied, they are grouped again by legs won in the current set. With players 0 and 1 on one set
     * each and legs 2 to 1 in the current set, the result is 0.
     */
    fun getLeadingPlayerIndex() : Int{
        if (users.size == 1) return -1
        // group players by sets won
        var score = users.indices.groupBy { p -> setsWon(p) }
                .maxBy { g -> g.key }
        if (score.value.size == 1) {
            // only one player leading the match
            return score.value.last()
        }
        // otherwise group players by legs won in the current set
        score = score.value.groupBy { p -> legsWonInSet(p, currentSetIndex()) }
            .maxBy { g -> g.key }
        if (score.value.size == 1) {
            return score.value.last()
        }
        // no leading player
        return -1
    }

    /**
     * For each won leg credited to iPlayer, takes the score of the leg's final turn and returns
     * the highest, or 0 when there is none.
     */
    fun maxLegScore(iPlayer: Int): Int =
        legs
        .map { l -> when {
            l.isLegWon() && l.currentPlayer() == iPlayer -> l.turns.last().getScore().toInt()
            else -> 0
        } }
        .maxOrNull() ?: 0

    /**
     * Returns the highest value of each leg's maxTurnScore for the player, or 0.
     */
    fun maxDartCount(iPlayer: Int): Int =
        legs
        .map { l -> l.maxTurnScore(iPlayer) }
        .maxOrNull() ?: 0

    /**
     * Average for one leg, from the player's points and darts in that leg.
     */
    private fun legAverage(iPlayer: Int, iLeg: Int): Double =
        legs[iLeg]
            .let { l -> computeAverage(l.playerTurnTotal(iPlayer), l.playerDartCount(iPlayer)) }

    fun bestLegAverage(iPlayer: Int): Double =
        legs
        .indices
        .maxOfOrNull { i -> legAverage(iPlayer, i) } ?: 0.0

    /**
     * Includes the leg in progress, so a barely started leg can pull the minimum down.
     */
    fun minLegAverage(iPlayer: Int): Double =
        legs
        .indices
        .minOfOrNull { i -> legAverage(iPlayer, i) } ?: 0.0


    /**
     * The last turn's kind is the player who just threw. A leg win that brings that player's set
     * count to setsToWin ends the match.
     */
    fun isMatchWon(): Boolean {
        // current leg won && the player of the last turn has won the required number of sets
        return legs.last().isLegWon()
                && setsWon(legs.last().turns.last().kind) == setsToWin
    }

    /**
     * The response is built before legs or turns change. Its order matters: a match win is also a
     * set and leg win, and a set win is also a leg win. isSetWon is a lambda, so it reads
     * getTurn() at each call. After a won leg no turn is appended, so getTurn() is the winner.
     */
    fun advance(): EndOfTurnScoreResponse {
        // set-win predicate
        val isSetWon = {
            legsWonInSet(getTurn(), currentSetIndex()) == legsToWin
        }
        val resp: EndOfTurnScoreResponse = when {
            isMatchWon() -> EndOfTurnScoreResponse(legs.last().turns.last(),  GameResponse.GAME_OVER)
            isSetWon() -> EndOfTurnScoreResponse(legs.last().turns.last(),  GameResponse.NEXT_SET)
            legs.last().isLegWon() -> EndOfTurnScoreResponse(legs.last().turns.last(),  GameResponse.NEXT_LEG)
            else -> EndOfTurnScoreResponse(legs.last().turns.last(),  GameResponse.END_OF_TURN)
        }
        when {
            // when leg won, prepare the next leg
            isMatchWon() -> {}
            legs.last().isLegWon() -> {
                when {
                    // when set won, create a new set
                    isSetWon() -> {
                        // Opens the next set; its leg index is not passed. currentSetIndex() is
                        // read before the add, so it still names the finished set. The starter
                        // rotates from whoever opened that set's first leg. With 3 players and a
                        // starter of 2, the new set starts with player 0.
                        legs.add(X01Leg2(
                            startScore = startScore,
                            iSet = currentSetIndex() + 1,
                            nPlayers = users.size,
                            // first leg in the current set
                            iLegStarter =  when(legs.first { l -> l.iSet == currentSetIndex() && l.iLeg == 0  }.iLegStarter) {
                                // next set starts with the following player (round-robin)
                                ((users.size) - 1) -> 0
                                else ->
                                    (legs.first { l -> l.iSet == currentSetIndex() && l.iLeg == 0 }.iLegStarter + 1) % users.size
                            }))
                    }
                    // when leg won but set not won only add a new leg to the list
                    else -> {
                        // Within a set the starter rotates from the previous leg's starter: with 2
                        // players, a starter of 1 gives 0.
                        legs.add(X01Leg2(
                            startScore = startScore,
                            iLeg = legs.last().iLeg + 1,
                            // leg inserted for the set in progress
                            iSet = currentSetIndex(),
                                // next player becomes the leg starter
                                iLegStarter = (legs.last().iLegStarter + 1) % users.size,
                                nPlayers = users.size))
                    }
                }
            }
            else -> {
                val leg = legs.last()
                val turns = leg.turns
                // A turn left open is closed before the next player's turn is added. A remaining
                // score of 41 or an odd one passes false.
                if (!turns.last().isFinished()) {
                    // complete the open turn; a checkout counts as possible on an even remaining score from 2 to 40
                    val remaining = leg.remainingScore(leg.currentPlayer())
                    turns.last().finishTurn(remaining in 2..40 && remaining % 2 == 0)
                    logDebug("X01Leg ", "[X01Leg] player ${turns.last().kind}, autocomplete turn")
                }
                // Wraps around the table: with 4 players, kind 3 is followed by 0.
                val nextPlayer = (turns.last().kind + 1) % leg.nPlayers
                turns.add(ThreeDartTurn(nextPlayer))
                logDebug("X01Leg ", "[X01Leg #nextPlayer] player $nextPlayer , INIT Turn")
            }
        }
        return resp
    }

    /**
     * Adds only the dart to the current leg; advance is not called here.
     */
    fun recordThrow(scoreSegment: ScoreSegment, scoreMultiplier: ScoreMultiplier) {
        legs.last().addDart(DartThrow(scoreSegment, scoreMultiplier))
    }

    fun submitThreeDartScore(score: Int, darts: Int, checkoutAttempts: Int) : EndOfTurnScoreResponse {
        val x01Leg = legs.last()

        // Checked before the score range; this exception carries no code, while a bad score uses
        // code 4.
        if (checkoutAttempts > darts) {
            throw CricketException("Invalid checkoutAttempts: can't have had more attempts than darts used.")
        }

        if (score < 0 || score > 180) {
            val excTxt = "Invalid score: a three dart score must be between 0 and 180, given: $score."
            throw CricketException(excTxt, 4)
        }

        val player = x01Leg.currentPlayer()
        val turns = x01Leg.turns
        // A last turn of another type is replaced by a fresh ThreeDartTurn for the same player,
        // dropping anything recorded in it.
        if (turns.last() !is ThreeDartTurn) {
            turns.removeLast()
            turns.add(ThreeDartTurn(player))
        }
        // Remaining score before this turn's score is applied; it also selects the
        // checkoutsByScore entry.
        val currentScore = x01Leg.remainingScore(player)
        val newScore = currentScore - score
        // A remaining score with no checkoutsByScore entry cannot be finished this turn.
        val isCheckoutPossible = when(DartsCheckouts.checkoutsByScore[currentScore]) {
            null -> false
            else -> true
        }
        // Bust when the score overshoots, leaves exactly 1, or reaches 0 from a remaining score
        // with no checkout entry. From 50, a 49 leaves 1 and a 60 leaves -10; both are busts. The
        // else branch tests the entered score itself against impossibleCheckouts.
        val isBust = when {
            newScore < 0 || newScore == 1 || (newScore == 0 && !isCheckoutPossible) -> true
            else -> score in X01Leg2.impossibleCheckouts
        }
        // Closed only on an exact zero from a score that has a checkout entry.
        val isClosed = when {
            !isCheckoutPossible -> false
            newScore == 0 -> true
            else -> false
        }
        // All fields are written before advance runs, which reads them to decide whether the leg
        // was won.
        turns.last().let { t ->
            t.setScore(score)
            t.bust = isBust
            t.closed = isClosed
            t.setDarts(darts)
            t.setCheckoutAttempts(checkoutAttempts)
            logDebug("X01Leg ", "[X01Leg] player ${t.kind} , ADD OnlyScoreInputTurn (score $score)")
        }
        return advance()
    }

    /**
     * In the only turn of the first leg, undo is applied but the turn is never removed. Elsewhere
     * a turn is removed when its undo() returns true. If that empties the leg, the leg is dropped
     * and undo recurses into the previous leg's last turn. That previous leg exists because the
     * first branch covers a lone leg with one turn.
     */
    fun undo() {
        if (isConcluded) {
            throw CricketException("Can't undo on a concluded game.")
        }
        // CASE FIRST TURN -> undo and return immediately
        if(legs.size == 1 && legs.last().turns.size == 1) {
            legs.last().turns.last().undo()
            // CASE TURN -> undo and check if turns are empty and eventually remove the leg
        } else {
            val turns = legs.last().turns
            if (turns.last().undo()) {
                turns.removeLast()
                if (turns.isEmpty()) {
                    legs.removeLast()
                    undo()
                }
            }
        }
    }

    /**
     * Total darts the player has thrown across every leg.
     */
    override fun getOrderAt(index: Int): Int =
        legs.sumOf { it.playerDartCount(index) }

    /**
     * Number of legs credited to the player across all sets.
     */
    override fun getSeatAt(index: Int): Int =
        legs.count{l -> l.isLegWon() && l.currentPlayer() == index}

    override fun getRoomCode(): String = id

    fun legsWonInSet(index: Int, iSet: Int): Int =
        legs.filter{ l -> l.iSet == iSet }
        .filter { l -> l.isLegWon() && l.currentPlayer() == index }
        .count()

    /**
     * Counts sets 0 through the current one in which the player reached exactly legsToWin legs.
     */
    fun setsWon(index: Int): Int =
        (0..currentSetIndex())
        .count { s -> legsWonInSet(index, s) == legsToWin }

    override fun getCapacity(): Int = nLegs
    override fun getRound(): Int  = nSets
    /**
     * The player of the last turn, or the leg starter when the leg has no turns yet.
     */
    override fun getTurn(): Int {
        val leg = legs.last()
        return leg
            .turns
            .lastOrNull()
            ?.kind
            ?: leg.iLegStarter
    }
    override fun getHost(): BoardConfig = scoreModeLeg
    override fun getGuest(): BoardConfig = scoreModeSet
    override fun getCreatedAt(): Long = startTsEpochSecondsUTC
    override fun getPlayers(): List<Player> = users
    override fun getCurrentPlayer(): Player = currentPlayer()
    /**
     * Indexes users with the turn's player number, so it depends on kind staying within
     * users.size.
     */
    fun currentPlayer(): Player = users[getTurn()]
    override fun isStarted(): Boolean = isOnlineMatch
    fun currentLegAverage(index: Int): Double {
        val leg = legs.last()
        return computeAverage(leg.playerTurnTotal(index), leg.playerDartCount(index))
    }
    /**
     * Points summed over all legs divided via computeAverage by the player's total darts.
     */
    fun matchAverage(iPlayer: Int): Double =
        legs
        .sumOf { l -> l.playerTurnTotal(iPlayer) }
        .let { computeAverage(it, getOrderAt(iPlayer)) }
    /**
     * Legs won as a percentage of checkout attempts: 2 wins over 8 attempts gives 25.0. With no
     * legs won the result is 0.0.
     */
    fun checkoutRate(iPlayer: Int): Double =
        getSeatAt(iPlayer).let { if (it == 0) 0.0 else 100 * (it.toDouble() / totalCheckoutAttempts(iPlayer)) }
    /**
     * Darts per leg are capped at 9, so a leg of 15 darts contributes 9 and one of 6 contributes
     * 6, paired with that leg's firstNineScore.
     */
    fun firstNineAverage(iPlayer: Int): Double =
        legs
            .map { l ->
                l.firstNineScore(iPlayer) to
                when (val n = l.playerDartCount(iPlayer)) {
                    in (9..Int.MAX_VALUE) -> 9
                    else -> n
                }
            }
            .let { p -> computeAverage(p.sumOf { it.first }, p.sumOf { it.second }) }
    // count the player's turns per score band, summed over all legs
    fun scoreDistribution(iPlayer : Int) =
        legs
        .flatMap { l ->
            mapOf(
                "0_19"      to (0..19),
                "20_39"     to (20..39),
                "40_59"     to (40..59),
                "60_79"     to (60..79),
                "80_99"     to (80..99),
                "100_119"   to (100..119),
                "120_139"   to (120..139),
                "140_159"   to (140..159),
                "160_180"  to (160..180),
            )
            .let { m ->
                l.turns
                .filter { t -> t.kind == iPlayer }
                .map {t -> t.getScore() }
                .let {ls ->
                    m.mapValues {e ->
                        when {
                            // Every leg yields all nine band keys, including zero counts, and the
                            // groupBy then sums them. Scores of 45 and 57 in one leg and 41 in
                            // another give "40_59" = 3. Scores outside 0 to 180 fall in no band.
                            ls.isNotEmpty() -> {
                                ls.count { l -> e.value.contains(l) }
                            }
                            else -> 0
                        }
                    }
                }
            }
            .toList()
        }
            .groupBy({ it.first }, {it.second})
            .mapValues { g -> g.value.sum() }

    fun count180s(iPlayer: Int): Int =
        legs.sumOf { it.turns.filter { p -> p.kind == iPlayer }.count { t -> t.getScore().toInt() == 180 } }


    /**
     * Sums the checkoutAttempts stored on the player's turns in every leg.
     */
    fun totalCheckoutAttempts(iPlayer: Int): Int =
        legs.sumOf {
            when {
                it.turns.isNotEmpty() -> it.turns.filter { t -> t.kind == iPlayer }.sumOf { t -> t.checkoutAttempts }
                else -> 0
            }
        }

    /**
     * Returns the player's remaining score in the current leg.
     */
    fun playerTurnCount(iPlayer: Int): Int =
        legs.last().remainingScore(iPlayer)

    /**
     * Lists the constructor properties only; legsToWin and setsToWin are omitted.
     */
    override fun toString(): String {
        return "X01Game(id=$id, users=$users, startScore=$startScore, nLegs=$nLegs, nSets=$nSets, scoreModeLeg=$scoreModeLeg, scoreModeSet=$scoreModeSet, legs=$legs, startTsEpochSecondsUTC=$startTsEpochSecondsUTC, isOnlineMatch=$isOnlineMatch, isConcluded=$isConcluded)"
    }

    companion object {
        /**
         * Passes the same legs MutableList and users list into the new instance, so adding or
         * undoing legs on either game changes both. The init block validates again but adds no leg
         * while legs is non-empty.
         */
        fun copy(game: X01Game): X01Game {
            return X01Game(
                game.id,
                game.users,
                game.startScore,
                game.nLegs,
                game.nSets,
                game.scoreModeLeg,
                game.scoreModeSet,
                game.legs,
                game.startTsEpochSecondsUTC,
                game.isOnlineMatch,
                game.isConcluded
            )
        }
    }

}
