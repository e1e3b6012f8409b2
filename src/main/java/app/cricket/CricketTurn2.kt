package app.cricket

/**
 * Hierarchy is:
 *
 * Legs
 *  - Turns
 *    - TurnEvents
 *
 * @property turnEvents list of TurnEvent corresponding to throw sequence. 3 darts per turn in well-formed games.
 */
data class CricketTurn2(val playerIndexInGame: Int, val turnEvents: List<TurnEvent2>) {
    /**
     * A new turn has no events, so eventCount and totalPoints both start at 0.
     */
    constructor(playerIndexInGame: Int) : this(playerIndexInGame, emptyList())

    fun eventCount(): Int = turnEvents.size

    fun totalPoints(): Int {
        // Only scoring darts count, each adding its segment's full points value.
        return turnEvents.filter { it.didScore }
                         .sumBy {it.scoreSegment.points}
    }

    override fun toString(): String {

        return "CricketTurn(playerIndexInGame=$playerIndexInGame, turnEvents=$turnEvents)"
    }
}
