/*
 * Successful game result carrying the loaded or saved cricket game.
 */
package cricket.game

import app.cricket.CricketGame

data class Success(val game: CricketGame): GameResult()
