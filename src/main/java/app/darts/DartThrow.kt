/*
 * Scores one dart: any miss gives 0, bull 25 and bullseye 50 regardless of multiplier, else points
 * times multiplier.
 */
package app.darts

class DartThrow(val segment: ScoreSegment, val multiplier: ScoreMultiplier) {

    fun score(): Int {
        if (segment == ScoreSegment.MISS || multiplier == ScoreMultiplier.MISS) {
            return 0
        }

        return when (segment) {
            ScoreSegment.BULL -> 25
            ScoreSegment.BULLSEYE -> 50
            else -> segment.points * multiplier.value
        }
    }
}
