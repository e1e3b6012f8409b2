package stores

import app.game2.GameRepository
import cache.StatisticsCache
import calculator.StatisticsCalculator

/*
 * The three stores of ServiceFactory's branches 11–13 (app/di/PendingServices.kt), their only
 * callers: no file of the tree reads a member of them, so each holds just what it is built with.
 */

class MatchStore(val gameRepository: GameRepository, val statsProvider: StatisticsCalculator)

class CricketStore(val gameRepository: GameRepository)

class X01Store(val statsProvider: StatisticsCalculator, val statisticsCache: StatisticsCache)
