/*
 * Plays one visit for a computer-controlled player and hands it to the view model through
 * submitVisit. A turn already queued for this player in pendingTurns is popped and submitted after
 * a short pause. Otherwise the coroutine waits longer and then simulates the visit. Above 182
 * remaining it draws one whole-visit score near the bot's average. At 182 or less it throws single
 * darts into a copy of the current leg until the copy reports the turn finished, then submits that
 * turn's score, darts and checkout attempts.
 */
package app.lambdas

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.account.Player
import app.darts.DartThrow
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import app.darts.Turn2
import app.game.GameState
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import darts.model.BotPlayer
import darts.model.DartsCheckouts
import darts.model.X01Leg2
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds

suspend fun cpuThrowCoroutine(
    pendingTurns: SnapshotStateMap<Int, ArrayDeque<Turn2>>,
    playerIndex: Int,
    state: GameState,
    player: Player,
    model: LocalX01PlayScreenViewModel
) {
        // Queued turns take priority: if one exists it is submitted as-is after 0.7 seconds and no
        // simulation runs, so an empty or missing queue is the only path to the bot logic.
        val cachedThrowList = pendingTurns[playerIndex]
        if (cachedThrowList != null && !cachedThrowList.isEmpty()) {
            delay(0.7.seconds)
            val nextTurn = cachedThrowList.removeFirst()
            model.submitVisit(nextTurn.score, nextTurn.darts, nextTurn.checkoutAttempts)
            return
        } else {
            val legs = state.game!!.legs
            // The pause is 9 seconds when more than one leg exists and the last leg holds exactly
            // one turn, and 3.5 seconds in every other case.
            if (legs.size > 1 && legs.last().turns.size == 1) {
                delay(9.seconds)
            } else {
                delay(3.5.seconds)
            }
        }
        // The cast throws ClassCastException if player is not a BotPlayer, and state.game must be
        // non-null, so this only works for bot players in a running game.
        val cpuPlayer = player as BotPlayer
        val currentLeg = state.game!!.legs.last()
        // work on a copy of the leg so the simulated darts do not change the real one
        val temporaryLeg = X01Leg2(
            currentLeg.startScore,
            turns = ArrayList(currentLeg.turns)
        )
        val remainingScore = temporaryLeg.remainingScore(playerIndex)

        val cpuTurn: Turn2

        val cpuAvg = cpuPlayer.avg

        // remaining score over 182, use generic scoring
        if (remainingScore > 182) {
            // Worked example with avg 60: a roll below 0.35 draws from 45..75, below 0.65 from
            // 30..90, below 0.9 from 15..105, and the last 10% from 0..180; bounds are clamped to
            // 0..180 and scores in X01Leg2.impossibleCheckouts are excluded.
            val roll = Random.nextDouble()
            val cpuScoreSegment = when {
                roll < 0.35 -> cpuPlayer.randomNumberExcluding(
                    max(0, cpuAvg - 15),
                    min(180, cpuAvg + 15),
                    X01Leg2.impossibleCheckouts
                )

                roll < 0.65 -> cpuPlayer.randomNumberExcluding(
                    max(0, cpuAvg - 30),
                    min(180, cpuAvg + 30),
                    X01Leg2.impossibleCheckouts
                )

                roll < 0.9 -> cpuPlayer.randomNumberExcluding(
                    max(0, cpuAvg - 45),
                    min(180, cpuAvg + 45),
                    X01Leg2.impossibleCheckouts
                )

                else -> cpuPlayer.randomNumberExcluding(0, 180, X01Leg2.impossibleCheckouts)
            }
            // Since the remaining score is above 182 and the drawn score is at most 180, this turn
            // is recorded with 0 checkout attempts, 3 darts and both flags false.
            cpuTurn = ThreeDartTurn(playerIndex, cpuScoreSegment, 0, 3, false, false)

        } else {
            do {
                // Recomputed on every pass because addDart changes the copied leg, so each dart
                // aims at what is left after the previous ones.
                val remainingScore = temporaryLeg.remainingScore(playerIndex)

                // remaining score <= 182, use checkout strategy
                var cpuDartThrow: DartThrow
                // A score on the double-out list is aimed at the double of half of it, for example
                // 32 aims at D16, and a bot with checkoutRate 40 hits it on rolls below 0.40.
                if (DartsCheckouts.doubleOutScores.contains(remainingScore)) {
                    val roll = Random.nextDouble()
                    cpuDartThrow = when {
                        // checkoutRate % chance to hit the double
                        roll < cpuPlayer.checkoutRate * 0.01 -> DartThrow(
                            ScoreSegment.fromValue(remainingScore / 2)!!,
                            ScoreMultiplier.DOUBLE
                        )
                        // up to 95% a random single or double
                        roll < 0.95 -> DartThrow(
                            ScoreSegment.fromValue(Random.nextInt(0, 21))!!,
                            ScoreMultiplier.fromValue(Random.nextInt(0, 3))!!
                        )
                        // otherwise any random throw
                        else -> DartThrow(
                            ScoreSegment.fromValue(Random.nextInt(0, 21))!!,
                            ScoreMultiplier.fromValue(Random.nextInt(0, 4))!!
                        )
                    }
                } else {
                    // With no checkout route known, even scores aim at treble 20 and odd ones at
                    // treble 19, for example 169 aims at T19.
                    cpuDartThrow = if (!DartsCheckouts.checkoutsByScore.containsKey(remainingScore)) {
                        if (remainingScore % 2 == 0) {
                            DartThrow(ScoreSegment.TWENTY, ScoreMultiplier.TRIPLE)
                        } else {
                            DartThrow(ScoreSegment.NINETEEN, ScoreMultiplier.TRIPLE)
                        }
                    } else {
                        // Only the first shot of the route is used; a route starting "T20" gives
                        // TRIPLE and segment 20, and a first letter other than S, D or T throws.
                        val shots = DartsCheckouts.checkoutsByScore[remainingScore]!!
                        val first = shots.split(", ").first()

                        val segmentMultiplier = when (first.first()) {
                            'S' -> ScoreMultiplier.SINGLE
                            'D' -> ScoreMultiplier.DOUBLE
                            'T' -> ScoreMultiplier.TRIPLE
                            else -> throw Exception("Invalid dart out shot")
                        }

                        // Value 25 maps to BULL for a single and to BULLSEYE with a SINGLE
                        // multiplier otherwise, instead of going through ScoreSegment.fromValue.
                        if (first.substring(1).toInt() == 25) {
                            if (segmentMultiplier == ScoreMultiplier.SINGLE)
                                DartThrow(ScoreSegment.BULL, ScoreMultiplier.SINGLE)
                            else
                                DartThrow(ScoreSegment.BULLSEYE, ScoreMultiplier.SINGLE)
                        } else {
                            DartThrow(ScoreSegment.fromValue(first.substring(1).toInt())!!, segmentMultiplier)
                        }
                    }

                    // chance to hit the intended target grows with the cpu average
                    val intendedScorePercentage = ((cpuAvg - 20) * 0.7 + 20) * 0.01
                    // Worked numbers: avg 60 gives (40 * 0.7 + 20) * 0.01 = 0.48, so 48% of darts
                    // keep the intended target and the rest become a random segment and
                    // multiplier; the double-out branch above never takes this roll.
                    if (!(Random.nextDouble() < intendedScorePercentage)) {
                        cpuDartThrow = DartThrow(
                            ScoreSegment.fromValue(Random.nextInt(0, 21))!!,
                            ScoreMultiplier.fromValue(Random.nextInt(0, 4))!!
                        )
                    }
                }
                // The loop stops when the copy's last turn reports isFinished.
                temporaryLeg.addDart(cpuDartThrow)
            } while (!temporaryLeg.turns.last().isFinished())

            // The submitted turn is rebuilt from the copy's last turn, keeping its score, checkout
            // attempts, darts, bust and closed values.
            val lastTurn = temporaryLeg.turns.last()
            cpuTurn = ThreeDartTurn(
                playerIndex,
                lastTurn.getScore(),
                lastTurn.checkoutAttempts,
                lastTurn.getDarts(),
                lastTurn.bust,
                lastTurn.closed
            )
        }

        model.submitVisit(cpuTurn.score, cpuTurn.darts, cpuTurn.checkoutAttempts)
}
