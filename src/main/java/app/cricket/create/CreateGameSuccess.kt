/*
 * Successful game-creation result carrying the new game's id, which may be null.
 */
package app.cricket.create

data class Success(
    val createdGameId: String?,
) : CreateGameResult()
