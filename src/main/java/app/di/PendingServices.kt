package app.di

import cache.StatisticsCache
import calculator.StatisticsCalculator
import stores.CricketStore
import stores.MatchStore
import stores.X01Store

/**
 * The branches 11–13 of ServiceFactory.get(), moved here as they were (the statistics calculator,
 * StatsProvider(6) in Hilt's output, is StatisticsCalculator as in SwitchingProvider): nothing in
 * the tree asks ServiceFactory for these indices, so get() does not build them.
 */
fun ServiceFactory.pendingService(): Any? = when (index) {
        11 -> {
            val gameRepository = components.gameRepository.get()
            // MatchStore and X01Store each get their own StatsProvider, so nothing is shared
            // between them.
            MatchStore(gameRepository, statsProvider = StatisticsCalculator())
        }
        12 -> {
            val gameRepository = components.gameRepository.get()
            CricketStore(gameRepository)
        }
        13 -> {
            X01Store(statsProvider = StatisticsCalculator(), statisticsCache = StatisticsCache(6))
        }
        else -> throw AssertionError(index)
    }
