/*
 * Tests CricketGame's mark handling for two guest players by chaining immutable copies. Each
 * addMark returns a response holding a new game and a GameResponse. Turns pass by appending a turn
 * to the last leg, and assertions read each player's segments of that leg.
 */
package app.cricket

import app.account.BoardConfig
import app.account.GameResponse
import app.account.GuestUser
import app.darts.ScoreSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CricketGameTest {
    private val players = listOf(GuestUser("p0"), GuestUser("p1"))

    private fun game(nLegs: Int = 1, scoreLimit: Int? = null) =
        CricketGame("g", players, nLegs, 1, BoardConfig.FIRST_TO, BoardConfig.FIRST_TO, scoreLimit = scoreLimit)

    /**
     * Starting from a CONTINUE_TURN response means n = 0 returns the game unchanged. Each mark is
     * then fed to the game the previous mark produced.
     */
    private fun CricketGame.marks(segment: ScoreSegment, n: Int): CricketGameResponse {
        var response = CricketGameResponse(this, GameResponse.CONTINUE_TURN)
        repeat(n) { response = response.cricketGame.addMark(segment) }
        return response
    }

    /** Hands the leg to the next player, as the play screen does on "next". */
    private fun CricketGame.nextTurn(): CricketGame {
        val leg = cricketLegs.last()
        // The next player wraps around the seat count: with two players, player 0 follows player
        // 1.
        val next = CricketTurn2((leg.lastPlayerIndex() + 1) % leg.nPlayers)
        return copy(cricketLegs = cricketLegs.dropLast(1) + leg.copy(turnHistory = leg.turnHistory + next))
    }

    /**
     * getValue throws if the last leg keeps no segment for that number.
     */
    private fun CricketGame.segment(player: Int, points: Int) = cricketLegs.last().playerScores[player].getValue(points)

    @Test
    fun marksScoreOnAnOpenNumberAndCloseItForAll() {
        val afterP0 = game().marks(ScoreSegment.TWENTY, 4).cricketGame
        // With four marks on twenty, three close the number for player 0 and the fourth scores 20,
        // which is also the turn's points.
        assertEquals(listOf(20, 20), listOf(afterP0.segment(0, 20).accumulatedPoints, afterP0.currentTurnPoints()))
        assertTrue(afterP0.segment(0, 20).isClosable())

        val afterP1 = afterP0.nextTurn().marks(ScoreSegment.TWENTY, 3)
        assertEquals(GameResponse.CONTINUE_TURN, afterP1.gameResponse)
        val closing = afterP1.cricketGame.cricketLegs.last().turnHistory.last().turnEvents.last()
        assertTrue(closing.didClose)
        assertTrue(afterP1.cricketGame.segment(0, 20).isClosed && afterP1.cricketGame.segment(1, 20).isClosed)
        // Player 1's three marks only close twenty, closing it for both players, so player 1
        // scores nothing. Any further mark on twenty is refused.
        assertEquals(0, afterP1.cricketGame.segment(1, 20).accumulatedPoints)
        assertEquals(GameResponse.ERROR_INVALID_INPUT, afterP1.cricketGame.addMark(ScoreSegment.TWENTY).gameResponse)
    }

    @Test
    fun turnEndsAfterNineMarks() {
        val full = game().marks(ScoreSegment.NINETEEN, 9)
        assertEquals(GameResponse.END_OF_TURN, full.gameResponse)
        // A tenth mark is refused with END_OF_TURN again and is not recorded, so the turn still
        // counts nine events.
        val refused = full.cricketGame.addMark(ScoreSegment.BULL)
        assertEquals(GameResponse.END_OF_TURN, refused.gameResponse)
        assertEquals(9, refused.cricketGame.currentTurnEventCount())
    }

    @Test
    fun legEndsAtTheScoreLimitAndItsLeaderWins() {
        // With a limit of 40, five marks on twenty give three closing marks and 40 points. That
        // ends the only leg, so the response is GAME_OVER with player 0 as the current player.
        val single = game(scoreLimit = 40).marks(ScoreSegment.TWENTY, 5)
        assertEquals(GameResponse.GAME_OVER, single.gameResponse)
        assertEquals(players[0], single.cricketGame.getCurrentPlayer())
        assertEquals(1, single.cricketGame.getSeatAt(0))

        // With two legs, the same points end only the first leg, so the response is NEXT_LEG with
        // no current player yet.
        val twoLegs = game(nLegs = 2, scoreLimit = 40).marks(ScoreSegment.TWENTY, 5)
        assertEquals(GameResponse.NEXT_LEG, twoLegs.gameResponse)
        assertEquals(null, twoLegs.cricketGame.getCurrentPlayer())
    }

    @Test
    fun markOnANumberOutsideCricketFails() {
        // ONE is not a cricket number, so addMark throws instead of answering ERROR_INVALID_INPUT.
        assertThrows(CricketException::class.java) { game().addMark(ScoreSegment.ONE) }
    }
}
