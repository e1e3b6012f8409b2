/*
 * One thrown event: its segment plus close and score flags, read by turn totals.
 */
package app.cricket

import app.darts.ScoreSegment

data class TurnEvent2(val scoreSegment: ScoreSegment, val didClose: Boolean, val didScore: Boolean) {
    override fun toString(): String {

        return "TurnEvent(scoreSegment=$scoreSegment, didClose=$didClose, didScore=$didScore)"
    }
}
