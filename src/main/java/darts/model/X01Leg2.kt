package darts.model

import app.cricket.CricketException
import logging.logDebug
import app.darts.DartThrow
import app.darts.PerDartTurn
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import app.darts.Turn2

data class X01Leg2(
    val startScore: GameSettings,
    val iLeg: Int = 0,
    val iSet: Int = 0,
    val iLegStarter: Int = 0,
    val nPlayers: Int = 1,
    val turns: MutableList<Turn2> = mutableListOf()
) {
    /**
     * An empty history is seeded with a turn for the leg starter, so turns.last() in addDart has a
     * turn to read.
     */
    init {
        if (nPlayers !in 1..4) throw CricketException("Invalid number of players: $nPlayers, must be between 1 and 4")
        if (turns.isEmpty()) {
            turns.add(ThreeDartTurn(iLegStarter))
            logDebug("X01Leg ", "[X01Leg #init] player $iLegStarter , INIT Turn")
        }
    }
    // Returns the player whose turn it is in this leg.
    fun currentPlayer(): Int {
        // The leg starter if no turns have been recorded, otherwise the player of the last turn
        return if (turns.isEmpty()) iLegStarter else turns.last().kind
    }
    // Adds one dart thrown by the current player, either to the turn in progress or as a new per-dart turn.
    fun addDart(dart: DartThrow) {
        val player = currentPlayer()

        // Example: 40 remaining and a double 20 leaves 0.
        val scoreAfterThisDart = remainingScore(player) - dart.score()

        // Judged on the score before this dart. This is why checkoutAttempts counts only darts
        // thrown at a checkable score.
        val canCheckout = canCheckout(remainingScore(player))

        // A dart busts when it leaves a negative score or 1, or reaches 0 without a double or the bullseye.
        val bust =
            (scoreAfterThisDart < 0 || scoreAfterThisDart == 1)
                    || (scoreAfterThisDart == 0 && !(dart.multiplier == ScoreMultiplier.DOUBLE || dart.segment == ScoreSegment.BULLSEYE))
        // A finish can avoid a bust and still not count as a checkout. For example, 50 remaining
        // with a bullseye leaves 0, but canCheckout(50) is false.
        val checkout = (canCheckout && scoreAfterThisDart == 0 && !bust)



        // A turn is in progress when the last turn in the history is a per-dart turn.
        if (turns.last() !is PerDartTurn) {
            // The last turn is replaced by a new per-dart turn holding the thrown dart.
            turns.removeLast()
            val newTurn = PerDartTurn(
                player,
                bust,
                checkout,
                if (canCheckout) 1 else 0,
                dart, null, null
            )

            turns.add(newTurn)
            logDebug("X01Leg ", "[X01Leg] player ${player} , ADD OneDart (turn score ${newTurn.getScore()})")
        } else {
            // The dart is added to the turn in progress.
            val turn = turns.last() as PerDartTurn
            if (turn.isFinished()) {
                throw CricketException("Cannot add dart to a completed turn, isBust: $bust, " +
                        "isCheckout: $checkout, nDarts: ${turn.darts2.size}")
            }

            // A checkout is rejected when the remaining score cannot be checked out
            if (checkout && !canCheckout) {
                throw CricketException("Cannot be a checkout is canCheckout is false.")
            }

            // Bust and checkout are overwritten by every dart, so they describe the latest dart
            // only.
            turn.bust = bust
            turn.closed = checkout
            if (canCheckout) turn.checkoutAttempts += 1
            turn.darts2.add(dart)
            logDebug("X01Leg ", "[X01Leg] player ${turn.kind} , ADD OneDart (turn score ${turn.getScore()})")
        }
    }
    /**
     * Start score minus every turn of the player. Example: 501 after turns of 180 and 140 leaves
     * 181. Throws instead of returning a negative value.
     */
    fun remainingScore(player: Int): Int {
        val initialScore = startScore.score
        val totalScored = turns.filter { turn -> turn.kind == player }.sumOf { it.getScore() }
        val remainingScore = initialScore - totalScored
        if (remainingScore < 0) {
            throw CricketException("Illegal state: a leg score cannot be negative.")
        }
        return remainingScore
    }
    /**
     * Total darts over all of the player's turns.
     */
    fun playerDartCount(player: Int): Int {
        return turns.filter { turn -> turn.kind == player }.sumOf {
            it.getDarts()
        }
    }
    // Returns the sum of the scores of all turns of a player in this leg.
    fun playerTurnTotal(player: Int): Int {
        return turns.filter { turn -> turn.kind == player }.sumOf { it.getScore() }
    }
    // Returns the score of a player's turns, counted until nine darts have been thrown.
    infix fun firstNineScore(player: Int): Int {
        // Whole turns are counted, so a turn that crosses the ninth dart still adds its full
        // score. Three 3-dart turns stop the loop.
        val iterator = turns.filter { turn: Turn2 -> turn.kind == player }.listIterator()
        var total = 0
        var darts = 0
        while (darts < 9 && iterator.hasNext()) {
            val turn = iterator.next()
            total += turn.getScore()
            darts += turn.getDarts()
        }
        return total
    }
     // Function to get the history of remaining scores per player, one entry after each turn
     fun remainingScoresHistory(player: Int): ArrayList<Int> {
         // Unlike remainingScore, this never throws on a negative value. Example: 501 with turns
         // of 60 and 100 gives [441, 341].
         var remaining = startScore.score
         val history = ArrayList<Int>()
         for (turn in turns.filter { it.kind == player }) {
             remaining -= turn.getScore()
             history.add(remaining)
         }
         return history
     }
     override fun toString(): String {
        return "X01Leg(startScore=$startScore, iLeg=$iLeg, iSet=$iSet, iLegStarter=$iLegStarter, nPlayers=$nPlayers, turns=$turns)"
     }

    /**
     * Other players' turns count as 0, so a player with no turns gets 0.
     */
    fun maxTurnScore(player: Int): Int {
        val maxOrNull = turns.maxOfOrNull {
            if (player == it.kind) it.getScore() else 0
        }
        return maxOrNull ?: 0
    }

    companion object {
        val impossibleCheckouts = listOf(163, 166, 169, 172, 173, 175, 176, 178, 179)
        // A remaining score counts as checkable when it is even and between 2 and 40.
        fun canCheckout(pointsLeft: Int): Boolean {
            if (pointsLeft in 2..40 && pointsLeft % 2 == 0)
                return true
            if (pointsLeft in impossibleCheckouts)
                return false
            return false
        }
    }

    /**
     * Only the player of the last turn is checked.
     */
    fun isLegWon(): Boolean {
        if (turns.isNotEmpty()) {
            return remainingScore(turns.last().kind) == 0
        }
        return false
    }
}
