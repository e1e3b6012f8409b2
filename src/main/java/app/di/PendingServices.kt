package app.di

import app.darts.ui.StatsProvider
import cache.StatisticsCache
import stores.CricketStore
import stores.MatchStore
import stores.X01Store

/**
 * The branches of ServiceFactory.get() whose services are not in the build yet, moved here as
 * they were; each goes back into ServiceFactory.get() when its service compiles.
 */
fun ServiceFactory.pendingService(): Any? = when (index) {
        11 -> {
            val gameRepository = components.gameRepository.get()
            // MatchStore and X01Store each get their own StatsProvider, so nothing is shared
            // between them.
            MatchStore(gameRepository, statsProvider = StatsProvider(6))
        }
        12 -> {
            val gameRepository = components.gameRepository.get()
            CricketStore(gameRepository)
        }
        13 -> {
            X01Store(statsProvider = StatsProvider(6), statisticsCache = StatisticsCache(6))
        }
        else -> throw AssertionError(index)
    }
