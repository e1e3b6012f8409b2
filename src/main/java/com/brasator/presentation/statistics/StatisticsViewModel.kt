package com.brasator.presentation.statistics

import account.AccountService
import base.BaseViewModel
import cache.StatisticsCache
import calculator.StatisticsCalculator
import app.cricket.CricketGame
import filter.FilterOption
import mapper.toCricketGame
import app.game2.GameRepository
import app.game2.InitialResults
import app.game2.UpdatedResults
import app.game2.UserPreferences
import statistics.jobs.saveOnlineOnlyJob
import statistics.jobs.resetSelectionJob
import statistics.jobs.statisticsLoadJob
import summary.StatisticsSummary
import darts.model.X01Game
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.brasator.data.model.cricket.Cricket
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjuster
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StatisticsViewModel(
    val accountService: AccountService,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences,
    val statisticsCalculator: StatisticsCalculator,
    val cache: StatisticsCache,
    val fallbackCache: StatisticsCache,
) : BaseViewModel() {
    val userFlow = accountService.userFlow
    val currentUser = accountService.getCurrentUser()

    val allEntries = SnapshotStateList<X01Game>()
    val mutableMatches = MutableStateFlow<List<CricketGame>>(emptyList())
    val matches = mutableMatches.asStateFlow()
    private var allMatches: List<CricketGame> = emptyList()
    /**
     * Nothing is computed until the first collector subscribes, and until the first emission
     * collectors see the all-zero summary.
     */
    val statistics = matches
        .map { games -> statisticsCalculator.summarize(currentUser.id, games) }
        .stateIn(viewModelScope, SharingStarted.Lazily, StatisticsSummary(0.0, 0.0, 0, 0, 0))
    val filteredEntries = SnapshotStateList<X01Game>()
    val fromTimestamp = mutableStateOf<Long?>(null)
    val toTimestamp = mutableStateOf<Long?>(null)
    val isOnlineOnly = mutableStateOf(false)

    init {
        // Each collect below suspends for as long as the scope lives, so the two must run in
        // separate coroutines; run one after the other, the second would never start.
        viewModelScope.launch {
            fetchCrickets()
        }
        viewModelScope.launch {
            statisticsLoadJob()
        }
    }

    suspend fun fetchCrickets() {
        // Newest first by startTs. Every emission replaces the whole list, so filtering applied by
        // applyFilters lasts only until the query emits again.
        repository.cricketRealm.query<Cricket>()
            .sort("startTs" to Sort.DESCENDING)
            .asFlow()
            .collect { change ->
                allMatches = change.list.map { it.toCricketGame() }
                mutableMatches.value = allMatches
            }
    }

    suspend fun loadStatistics() {
        repository.observeLatestX01()
            .map { change -> (if (change is InitialResults) change.list else (change as UpdatedResults).list).filterIsInstance<X01Game>() }
            .collect { games ->
                allEntries.clear()
                allEntries.addAll(games)
                // The filtered list is rebuilt from the current filter state on every emission, so
                // new games respect an already selected period.
                filteredEntries.clear()
                filteredEntries.addAll(games.filter { matchesFilter(it) })
            }
    }

    /**
     * Same rules as the loop in applyFilters; change both together. isOnlineOnly is read as a
     * requirement that isOnlineMatch be true.
     */
    private fun matchesFilter(
        entry: X01Game,
    ): Boolean {
        val cutoff = fromTimestamp.value
        val requireOnline = isOnlineOnly.value

        return (cutoff == null || entry.startTsEpochSecondsUTC >= cutoff) &&
                (!requireOnline || entry.isOnlineMatch)
    }

    fun applyFilters() {
        // Filter state is read once so both lists are filtered against the same values.
        val cutoff = fromTimestamp.value
        val requireOnline = isOnlineOnly.value

        filteredEntries.clear()

        for (entry in allEntries) {
            // if the cutoff date is specified and we fall before this date, skip this entry
            if (cutoff != null && entry.startTsEpochSecondsUTC < cutoff) {
                continue
            }

            // if we are only accounting online matches and this match wasn't online,
            // don't add this to the final result list
            if (requireOnline && !entry.isOnlineMatch) {
                continue
            }

            filteredEntries.add(entry)
        }

        // re-filter the visible matches
        val visibleMatches = allMatches
            .filter { match ->
                // if the cutoff date is specified and we fall before this date, skip this entry
                if (cutoff != null && match.startTsEpochSecondsUTC < cutoff) {
                    return@filter false
                }

                // if we are only accounting online matches and this match wasn't online,
                // don't add this to the final result list
                if (requireOnline && !match.isOnlineMatch) {
                    return@filter false
                }

                // if all the guards before haven't filtered this out, then this
                // is a match that satisfies our doFilter, let's keep it
                return@filter true
            }

        // update the matches visible to the UI
        mutableMatches.value = visibleMatches
    }

    fun weeklyAverage(): Double {
        // start of the day six days ago, so today plus the six days before it
        val sevenDaysAgo = LocalDate.now()
            .atStartOfDay(ZoneId.systemDefault())
            .minusDays(6L)
            .toEpochSecond()
        val userId = currentUser.id
        // The cutoff is in epoch seconds, so startTs must be in seconds too.
        val recentEntries = filteredEntries
            .filter { entry -> entry.startTsEpochSecondsUTC >= sevenDaysAgo }

        return statisticsCalculator.calculateRatio(userId, recentEntries)
    }

    /**
     * A null adjuster means today. Returns local midnight in epoch seconds; for example,
     * previousOrSame(MONDAY) on a Monday keeps that same Monday.
     */
    fun startOfPeriodEpoch(adjuster: TemporalAdjuster?): Long {
        val today = LocalDate.now()
        val row = if (adjuster == null) {
            today
        } else {
            today.with(adjuster)
        }

        return row
            .atStartOfDay(ZoneId.systemDefault())
            .toEpochSecond()
    }

    fun selectPeriod(adjuster: TemporalAdjuster?) {
        // give the adjuster to the startOfPeriodEpoch, which will calculate the
        // epoch differently based on what we're looking for. The calculated epoch
        // is the cutoff date which we use to filter games in the range.
        val startOfPeriod = startOfPeriodEpoch(adjuster)

        // calculate the games which took place within the specified range
        setFromTimestamp(startOfPeriod)
        applyFilters()
    }

    fun onFilterSelected(filter: FilterOption) {
        when (filter) {
            FilterOption.Today -> selectPeriod(adjuster = null)
            FilterOption.Week -> selectPeriod(adjuster = TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            FilterOption.Month -> selectPeriod(adjuster = TemporalAdjusters.firstDayOfMonth())
            FilterOption.Year -> selectPeriod(adjuster = TemporalAdjusters.firstDayOfYear())
            FilterOption.All -> {
                setFromTimestamp(epochSecond = null)
                applyFilters()
            }
            FilterOption.OnlineToggle -> {
                isOnlineOnly.value = isOnlineOnly.value.not()
                // The preference is saved in the background; applyFilters does not wait for it.
                viewModelScope.launch {
                    saveOnlineOnlyJob()
                }
                applyFilters()
            }
        }
    }

    fun setFromTimestamp(epochSecond: Long?) {
        fromTimestamp.value = epochSecond
        // Cleared right away, so readers see null until the cache lookup below finishes. Calls in
        // quick succession each launch a lookup, and the one that finishes last wins.
        toTimestamp.value = null

        viewModelScope.launch {
            resetSelectionJob(epochSecond)
            toTimestamp.value = cache.lastTimestampSince(epochSecond)
        }
    }

}
