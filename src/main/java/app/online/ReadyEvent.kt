package app.online

/** The current user is ready to play the game with this id. */
data class ReadyEvent(val gameId: String)
