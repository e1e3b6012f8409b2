package app.cricket.gameover

import app.account.Player
import app.cricket.CricketGame

/** What the cricket game-over screen shows. */
sealed class GameOverUiState

data object GameOverIdle : GameOverUiState()

data object GameOverLoading : GameOverUiState()

data class GameOverError(val message: String) : GameOverUiState()

/** The finished game, its winner, and each player's legs won and marks per round, by index. */
data class GameOverSuccess(
    val game: CricketGame,
    val winner: Player?,
    val legsWon: List<Int>,
    val marksPerRound: List<Double>,
) : GameOverUiState()
