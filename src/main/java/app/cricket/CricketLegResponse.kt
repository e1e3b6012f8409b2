package app.cricket

/**
 * Pairs a cricket leg with its LegResponse. Equality compares both fields.
 */
data class CricketLegResponse(val cricketLeg: CricketLeg, val response: LegResponse)
