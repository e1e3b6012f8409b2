package app.cricket.create

/** The create screen's state: Loading while the players load or a game is saved, then Success. */
sealed class CreateGameResult

data object Loading : CreateGameResult()
