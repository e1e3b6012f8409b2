package app.cricket

import app.darts.ScoreSegment

/**
 * Tracks cricket progress for each segment.
 */
data class CricketScoreSegment2(val scoreSegment: ScoreSegment, val hits: Int, val isClosed: Boolean, val accumulatedPoints: Int) {
    /**
     * A fresh segment starts with zero hits and zero accumulated points.
     */
    constructor(scoreSegment: ScoreSegment, isClosed: Boolean) : this(scoreSegment, 0, isClosed, 0)

    /**
     * validates:
     *
     * * segment is open
     * * segment has 3 or more hits
     */
    fun isClosable(): Boolean {
        // A segment that is already closed is never closable again, so extra hits cannot close it
        // twice.
        return hits >= 3 && !isClosed
    }

    override fun toString(): String {

        return "CricketScoreSegment(scoreSegment=$scoreSegment, hits=$hits, isClosed=$isClosed, accumulatedPoints=$accumulatedPoints)"
    }
}
