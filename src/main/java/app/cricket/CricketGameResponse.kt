/*
 * Pairs a CricketGame with its GameResponse in one value object.
 */
package app.cricket

import app.account.GameResponse

data class CricketGameResponse(val cricketGame: CricketGame, val gameResponse: GameResponse)
