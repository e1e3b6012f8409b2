/*
 * Exercises the X01 engine with guest players. It covers finishing on a double, keeping the score
 * on a bust, deciding legs, sets and match in best-of and first-to modes, the checkout hint table,
 * the bot's random visit, and rejection of bad setups. One helper builds every game, with defaults
 * of a 101 start and one first-to leg and set. Visits go in either as three-dart totals or dart by
 * dart through recordThrow and advance.
 */
package darts.model

import app.account.BoardConfig
import app.account.GameResponse
import app.account.GuestUser
import app.cricket.CricketException
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric because the engine logs through android.util.Log.
@RunWith(RobolectricTestRunner::class)
class X01GameTest {
    private val p0 = GuestUser("p0")
    private val p1 = GuestUser("p1")

    private fun game(
        vararg players: GuestUser, start: GameSettings = GameSettings._101, legs: Int = 1, sets: Int = 1,
        legMode: BoardConfig = BoardConfig.FIRST_TO, setMode: BoardConfig = BoardConfig.FIRST_TO,
    ) = X01Game(users = players.toList(), startScore = start, nLegs = legs, nSets = sets,
        scoreModeLeg = legMode, scoreModeSet = setMode)

    @Test
    fun legIsWonOnADoubleAndASingleFinishBusts() {
        val game = game(p0, p1)
        // From 101, p0's 81 leaves 20. A single 20 would then reach zero without a double, so that
        // visit only ends the turn and 20 stays.
        game.submitThreeDartScore(81, 3, 0)
        game.submitThreeDartScore(0, 3, 0)
        game.recordThrow(ScoreSegment.TWENTY, ScoreMultiplier.SINGLE)
        assertEquals(GameResponse.END_OF_TURN, game.advance().action)
        assertEquals(20, game.legs.last().remainingScore(0))
        game.submitThreeDartScore(0, 3, 0)
        // The double 10 then brings p0 from 20 to zero, which closes the only leg and so the
        // match.
        game.recordThrow(ScoreSegment.TEN, ScoreMultiplier.DOUBLE)
        assertEquals(GameResponse.GAME_OVER, game.advance().action)
        assertTrue(game.isMatchWon())
        assertEquals(1, game.getSeatAt(0))
    }

    @Test
    fun bustKeepsTheScore() {
        val game = game(p0, p1, start = GameSettings._501)
        game.submitThreeDartScore(180, 3, 0)
        // p1's 179 takes nothing off, so after the 100 p1 has 501 - 100 = 401, while p0 has 501 -
        // 180 - 180 = 141 before the bust.
        game.submitThreeDartScore(179, 3, 0) // no three darts make 179
        game.submitThreeDartScore(180, 3, 0)
        game.submitThreeDartScore(100, 3, 0)
        val bust = game.submitThreeDartScore(140, 3, 0) // 141 left: 140 would leave 1
        assertTrue(bust.registeredTurn.bust)
        assertEquals(listOf(141, 401), listOf(game.legs.last().remainingScore(0), game.legs.last().remainingScore(1)))
    }

    /** One player wins every leg on a 101 finish; returns the engine's response for each. */
    private fun winLegs(game: X01Game, n: Int) = (1..n).map { game.submitThreeDartScore(101, 3, 1).action }

    @Test
    fun bestOfAndFirstToDecideLegsSetsAndMatch() {
        // Best of 3 legs needs 2 leg wins per set, and first to 2 sets needs 2 set wins, so the
        // four legs fall in sets 0, 0, 1, 1.
        val bestOfLegs = game(p0, legs = 3, sets = 2, legMode = BoardConfig.BEST_OF)
        assertEquals(listOf(GameResponse.NEXT_LEG, GameResponse.NEXT_SET, GameResponse.NEXT_LEG, GameResponse.GAME_OVER),
            winLegs(bestOfLegs, 4))
        assertEquals(listOf(0, 0, 1, 1), bestOfLegs.legs.map { it.iSet })
        // With one leg per set, best of 3 sets ends after 2 set wins.
        val bestOfSets = game(p0, legs = 1, sets = 3, setMode = BoardConfig.BEST_OF)
        assertEquals(listOf(GameResponse.NEXT_SET, GameResponse.GAME_OVER), winLegs(bestOfSets, 2))
    }

    @Test
    fun checkoutHintsAddUpToAFinishOnADouble() {
        val factor = mapOf('S' to 1, 'D' to 2, 'T' to 3)
        // Each hint lists darts such as T20, whose letter multiplies the number after it: T20,
        // T20, D20 sums to 60 + 60 + 40 = 160.
        for ((score, hint) in DartsCheckouts.checkoutsByScore) {
            val darts = hint.split(", ")
            assertEquals(hint, score, darts.sumOf { factor.getValue(it[0]) * it.substring(1).toInt() })
            assertEquals(hint, 'D', darts.last()[0])
        }
        // the engine closes a leg only from a score that has a hint: 160 has one, 159 none
        val finish = game(p0, start = GameSettings._501)
        // 501 - 180 - 161 leaves 160, which has a hint, so a 160 visit ends the game.
        finish.submitThreeDartScore(180, 3, 0)
        finish.submitThreeDartScore(161, 3, 0)
        assertEquals("T20, T20, D20", DartsCheckouts.checkoutsByScore[160])
        assertEquals(GameResponse.GAME_OVER, finish.submitThreeDartScore(160, 3, 1).action)
        val bogey = game(p0, start = GameSettings._501)
        // 501 - 180 - 162 leaves 159, which has no hint, so a 159 visit only ends the turn and the
        // score stays unchanged.
        bogey.submitThreeDartScore(180, 3, 0)
        bogey.submitThreeDartScore(162, 3, 0)
        assertEquals(GameResponse.END_OF_TURN, bogey.submitThreeDartScore(159, 3, 1).action)
        assertEquals(159, bogey.legs.last().remainingScore(0))
    }

    @Test
    fun botVisitStaysInItsRangeAndSkipsImpossibleTotals() {
        val bot = BotPlayer(avg = 120)
        // The check against 155..180 shows the upper bound 181 is exclusive. Over 500 draws, an
        // excluded total or one out of range would likely show up.
        val visits = (1..500).map { bot.randomNumberExcluding(155, 181, X01Leg2.impossibleCheckouts) }
        assertTrue(visits.all { it in 155..180 && it !in X01Leg2.impossibleCheckouts })
        // An average of 19 and a checkout rate of 101 are both refused with CricketException.
        assertThrows(CricketException::class.java) { BotPlayer(avg = 19) }
        assertThrows(CricketException::class.java) { BotPlayer(avg = 60, checkoutRate = 101) }
    }

    @Test
    fun engineRejectsBadPlayersLegsSetsAndVisits() {
        // Each lambda must throw CricketException: no players, five players, 13 sets, 16 legs, 6
        // legs over 2 sets, a 181 visit, and a two-dart visit with 3 as its last argument.
        for (bad in listOf<() -> Any>(
            { game() },
            { game(p0, p1, p0, p1, p0) },
            { game(p0, sets = 13) },
            { game(p0, legs = 16) },
            { game(p0, legs = 6, sets = 2) },
            { game(p0).submitThreeDartScore(181, 3, 0) },
            { game(p0).submitThreeDartScore(60, 2, 3) },
        )) assertThrows(CricketException::class.java) { bad() }
        // A game of 15 legs is accepted, so the refusal of 16 marks where the leg limit starts.
        assertEquals(15, game(p0, legs = 15).nLegs)
    }
}
