/*
 * Computes one statistic from a GameState for a single Int argument, chosen by the fixed variant.
 * Most variants pass the argument as a seat index to a method of scoreHistoryState. Some compare
 * it with a stored value and return a Boolean, and others read the leg that ListUtils.elementOf
 * picks from scoreHistoryState.amount. So the result type depends on the variant.
 */
package app.lambdas

import app.darts.Turn2
import app.game.GameState
import darts.model.X01Leg2
import kotlin.jvm.internal.Lambda
import util.ListUtils

class ScoreStatsSelector(
    @JvmField val vm: GameState,
    @JvmField val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A non-Number argument throws ClassCastException in every branch, and any variant of 14 or
     * more takes the last branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                val seatIndex = (value as Number).toInt()
                // True only for the seat whose index equals scoreHistoryCapacity.
                vm.scoreHistoryState.scoreHistoryCapacity == seatIndex
            }

            1 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.currentSetAverage(seatIndex)
            }

            2 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.currentLegAverage(seatIndex)
            }

            3 -> {
                val seatIndex = (value as Number).toInt()
                // Formats the checkout rate to one decimal and appends a percent sign, so 33.333
                // gives "33.3%". String.format uses the default locale, so some locales give
                // "33,3%".
                buildString {
                    append(
                        String.format(
                            "%.1f",
                            *arrayOfNulls<Any>(
                                1,
                            ).also { it[0] = vm.scoreHistoryState.checkoutRate(seatIndex) },
                        )
                    )
                    append("%")
                }
            }

            4 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.isGameShotModeWithFlagsOverload(seatIndex)
            }

            5 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.totalCheckoutAttempts(seatIndex)
            }

            6 -> {
                val group = (value as Number).toInt()
                val turns = (ListUtils.elementOf(vm.scoreHistoryState.amount) as X01Leg2).history1 as Iterable<*>
                // Keeps the turns of that leg whose group equals the argument, as a new list. An
                // element that is not a Turn2 throws ClassCastException.
                turns.filter { (it as Turn2).group == group }
            }

            7 -> {
                val scoreSource = (value as Number).toInt()
                (ListUtils.elementOf(vm.scoreHistoryState.amount) as X01Leg2).legAverageStartPoints2(scoreSource)
            }

            8 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.currentLegCheckoutAttempts(seatIndex)
            }

            9 -> {
                val seatIndex = (value as Number).toInt()
                (ListUtils.elementOf(vm.scoreHistoryState.amount) as X01Leg2).currentLegBestStreak(seatIndex)
            }

            10 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.getTurnTotalCurrentRound(seatIndex)
            }

            11 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.getBestRemainingScoreLeg() == seatIndex
            }

            12 -> {
                val seatIndex = (value as Number).toInt()
                val eventState = vm.scoreHistoryState
                // The set index is read from the state itself, so the count always refers to its
                // current set.
                val setIndex = eventState.setIndex
                eventState.legsCaptured2(
                    seatIndex,
                    setIndex,
                )
            }

            13 -> {
                val seatIndex = (value as Number).toInt()
                vm.scoreHistoryState.isHost(seatIndex)
            }

            else -> {
                // True when that leg's setsCaptured equals the argument.
                val playerId = (value as Number).toInt()
                (ListUtils.elementOf(vm.scoreHistoryState.amount) as X01Leg2).setsCaptured == playerId
            }
        }
    }
}
