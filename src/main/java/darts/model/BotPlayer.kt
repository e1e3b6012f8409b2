/*
 * Defines a bot opponent whose average and checkout rate are checked when it is created and
 * written into its BotUser id. It also has a helper that picks random numbers while avoiding a
 * given list.
 */
package darts.model

import app.account.BotUser
import app.cricket.CricketException
import kotlin.random.Random

/**
 * checkoutRate defaults to 42% of avg, cut down to a whole number. For example, avg 34 gives 14,
 * so the id is X01_BOT_34_14.
 */
class BotPlayer(val avg: Int = 34, val checkoutRate: Int = (avg*0.42).toInt()) :
    BotUser("X01_BOT_${avg}_${checkoutRate}") {
    init {
        if (avg !in 20..120) {
            throw CricketException("Bot avg must be between 20 and 120")
        }
        if (checkoutRate !in 0..100) {
            throw CricketException("Checkout Rate must be between 0 and 100")
        }
    }

    /**
     * Keeps drawing from min up to max, not counting max, until it gets a number that is not in
     * excludedNumbers. Once timeoutMillis has passed, it returns 0 instead.
     */
    fun randomNumberExcluding(min: Int, max: Int, excludedNumbers: List<Int>, timeoutMillis: Long = 400): Int {
        val startTime = System.currentTimeMillis()
        while (true) {
            if (System.currentTimeMillis() - startTime > timeoutMillis) {
                println("Timeout reached while generating a valid random number.")
                return 0
            }
            val randomNum = Random.nextInt(min, max) // Includes min but excludes max
            if (randomNum !in excludedNumbers) {
                return randomNum
            }
        }
    }
}
