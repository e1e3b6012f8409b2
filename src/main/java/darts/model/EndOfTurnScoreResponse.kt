/*
 * Pairs the turn that was just recorded with the game response that follows it.
 */
package darts.model

import app.account.GameResponse
import app.darts.Turn2

data class EndOfTurnScoreResponse(
    val registeredTurn: Turn2, val action: GameResponse,
)
