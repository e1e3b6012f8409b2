package cricket.game

/** What the cricket play screen shows: the loading state, a loaded game, or an error. */
sealed class GameResult

/** Before the game is loaded. */
data object InitialUiState : GameResult()
