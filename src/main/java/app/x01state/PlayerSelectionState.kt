/*
 * Holds the list of players offered for selection; create is a plain factory that wraps the
 * constructor.
 */
package app.x01state

import app.account.Player

data class PlayerSelectionState(val users: List<Player>) {
    companion object {
        fun create(users: List<Player>): PlayerSelectionState {
            return PlayerSelectionState(users)
        }
    }
    
    /**
     * Equality depends only on users, compared element by element through List.equals, consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerSelectionState) return false
        
        if (users != other.users) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return users.hashCode()
    }
    
    override fun toString(): String {
        return "PlayerSelectionState(users=$users)"
    }
}
