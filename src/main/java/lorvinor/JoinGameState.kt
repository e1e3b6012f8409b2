package lorvinor

import app.text.ErrorText

/**
 * Holds the typed game code and the error shown when joining fails.
 */
data class JoinGameState(
    val shareableGameId: String? = null,
    val error: ErrorText? = null
)
