/*
 * Carries the room state of a game that should be deleted.
 */
package statistics.jobs

import app.account.RoomState

data class DeleteGame(val game: RoomState)
