/*
 * Abstract read-only view of a game room whose state comes entirely from subclasses; the
 * player-index lookup is the only method implemented here.
 */
package app.account

abstract class RoomState {
    abstract fun getOrderAt(key: Int): Int?
    abstract fun getSeatAt(key: Int): Int
    abstract fun getRoomCode(): String
    abstract fun getCapacity(): Int
    /**
     * Returns null instead of -1 when no player id matches; if ids repeat, the first match wins.
     */
    fun indexOfPlayer(playerId: String): Int? = getPlayers().indexOfFirst { it.id == playerId }.takeIf { it >= 0 }
    abstract fun getRound(): Int
    abstract fun getTurn(): Int
    abstract fun getHost(): BoardConfig
    abstract fun getGuest(): BoardConfig
    abstract fun getCreatedAt(): Long
    abstract fun getPlayers(): List<Player>
    abstract fun getCurrentPlayer(): Player?
    abstract fun isStarted(): Boolean
}
