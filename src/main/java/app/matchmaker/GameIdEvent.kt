package app.matchmaker

/** The current user leaves the online game with this id (empty when none was loaded). */
data class GameIdEvent(val gameId: String)
