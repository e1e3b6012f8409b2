package app.cricket

/**
 * Pairs a cricket leg with the MarkOutcome of the mark that made it. Equality compares both fields.
 */
data class CricketLegResponse(val cricketLeg: CricketLeg2, val response: MarkOutcome)
