/*
 * Failed game result carrying a message for the UI state.
 */
package cricket.game

data class Error(val message: String): GameResult()
