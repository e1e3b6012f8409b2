package app.cricket

/**
 * What one cricket mark did to a leg; the two ERROR_ values leave the leg unchanged.
 */
enum class MarkOutcome {
    ADDED_MARK,
    CLOSED_SCORE_SEGMENT,
    ADDED_POINTS,
    ERROR_SCORE_SEGMENT_ALREADY_CLOSED,
    ERROR_HIT_LIMIT_REACHED
}
