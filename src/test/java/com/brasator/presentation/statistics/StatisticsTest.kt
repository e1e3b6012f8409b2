/*
 * Checks the statistics screen and its view model against games written straight into the
 * repository's Realm. Before each test, clear() deletes every X01 and Cricket record and resets
 * the stored period and online-only filters, so nothing from an earlier test leaks in. store()
 * builds a finished X01 game with one visit, converts it with toX01 and writes it. Screen tests
 * render StatisticsScreen inside AppTheme, while view-model tests build StatisticsViewModel
 * directly and poll it with until(). Games are dated either now or 400 days back, so a Year period
 * keeps the first and hides the second.
 */
package com.brasator.presentation.statistics

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.account.BoardConfig
import app.common.formatEpochSeconds
import app.cricket.CricketGame
import app.game2.CricketQuery
import app.darts.ui.StatisticsScreen
import cache.StatisticsCache
import calculator.StatisticsCalculator
import com.brasator.DartsApplication
import com.brasator.data.model.dart.X01
import com.brasator.data.model.cricket.Cricket
import darts.model.BotPlayer
import darts.model.X01Game
import filter.FilterOption
import io.realm.kotlin.UpdatePolicy
import java.time.Instant
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import mapper.toX01
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.brasator.TipsSeen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val component = ApplicationProvider.getApplicationContext<DartsApplication>().component
    private val repository = component.gameRepository.get()
    private val preferences = component.userPreferencesRepository.get()
    private val user = component.accountService.get().currentUser()
    private val now = Instant.now().epochSecond
    /**
     * 400 days at 86 400 s each: older than a year, so only a period wider than Year shows this
     * date.
     */
    private val old = now - 400 * 86_400L

    /** The date line of an X01 game's card. */
    private fun day(epochSecond: Long) = formatEpochSeconds(epochSecond, "dd MMM yyyy - HH:mm")

    /** Stores a finished X01 game of the current user (one visit of [score]) as the play view model does. */
    private fun store(score: Int, startTs: Long, online: Boolean = false, solo: Boolean = false) = runBlocking {
        // With solo the user is the only player. Otherwise BotPlayer(40) is a second player and
        // counts in the players' number a game's row shows.
        val game = X01Game(users = if (solo) listOf(user) else listOf(user, BotPlayer(40)), nLegs = 1, nSets = 1, startTsEpochSecondsUTC = startTs, isOnlineMatch = online)
        // One visit of score, with 3 and 0. With two players, this single visit leaves the leg
        // without a winner.
        game.submitThreeDartScore(score, 3, 0)
        game.isConcluded = true
        // UpdatePolicy.ALL overwrites a stored object with the same primary key instead of
        // failing.
        repository.cricketRealm.write { copyToRealm(game.toX01(), UpdatePolicy.ALL) }
    }

    @Before
    fun clear() = runBlocking {
        // TRUEPREDICATE matches every object, so each of these writes empties one class.
        repository.cricketRealm.write { query(X01::class, "TRUEPREDICATE").find().forEach { delete(it) } }
        repository.cricketRealm.write { query(Cricket::class, "TRUEPREDICATE").find().forEach { delete(it) } }
        preferences.setFilterFromTsStatistics(null)
        preferences.setFilterOnlineOnlyStatistics(null)
    }

    /**
     * Polls for up to 5 s, idling the main looper every 10 ms. It then asserts the condition once
     * more, so a timeout fails the test.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun showScreen() {
        compose.setContent { AppTheme { StatisticsScreen(onGamesClick = {}, onCricketClick = {}) } }
        // The old game's date line is the sign that the list has loaded, so any test calling this
        // must first store a game dated old.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(day(old)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun screenShowsTheGamesAndTheAverageAndAPeriodHidesTheOlderGame() {
        store(60, now)
        store(100, old)
        showScreen()
        compose.onNodeWithText(day(now)).assertExists()
        // 80.00 is the mean of the two visits: (60 + 100) / 2.
        compose.onNodeWithText("80.00").assertExists()
        // The last 7 days (60) against all the games (80), and one visit each in the 60+ and 100+ bands.
        // 60.0 twice: the last-7-days card, and the user's average in the game's row of the list.
        compose.onAllNodesWithText("60.0").assertCountEquals(2)
        // -20.0 is the last-7-days average against the all-games one: 60 − 80.
        compose.onNodeWithText("-20.0").assertExists()
        // Band counts: 100 falls in 100+, 60 falls in 60+, and neither reaches 160+.
        compose.onNode(hasText("100+") and hasText("1")).assertExists()
        compose.onNode(hasText("60+") and hasText("1")).assertExists()
        compose.onNode(hasText("160+") and hasText("0")).assertExists()

        // Year hides the old game, leaving only the 60. So 60.00 shows twice, the gap to the
        // all-games figure is 0.0, and 100+ counts 0.
        compose.onNodeWithText("Year").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(day(old)).assertDoesNotExist()
        compose.onNodeWithText(day(now)).assertExists()
        compose.onAllNodesWithText("60.00").assertCountEquals(2)
        compose.onNodeWithText("0.0").assertExists()
        compose.onNode(hasText("100+") and hasText("0")).assertExists()
    }

    @Test
    fun deleteRemovesTheGame() {
        store(100, old)
        showScreen()
        // The game's row in the list: day and month, the start score, the players' count and the user's average, and
        // its mark (a leg unfinished: no winner); a tap opens the details sheet, whose Delete deletes the game.
        val row = formatEpochSeconds(old, "dd/MM")
        // The row must show 501 as its start score, 2 for the user and the bot, and Avg 100.0 from
        // the single visit of 100.
        compose.onNode(hasText(row) and hasText("501") and hasText("2") and hasText("Avg") and hasText("100.0")).assertExists()
        compose.onNodeWithContentDescription("Not won").assertExists()
        compose.onNodeWithText("Games:").assertExists()
        compose.onNodeWithText("Delete").assertDoesNotExist()
        // The first scrollable node is scrolled until the row is composed, because the row may lie
        // outside the visible area.
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(row))
        compose.onNodeWithText(row).performClick()
        // The details sheet counts as open once the full date and time shows.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(formatEpochSeconds(old, "dd/MM/yyyy HH:mm")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(day(old)).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("No games in this period").assertExists()
        // latestX01() returns null only if the one stored game is gone, so the delete reached the
        // repository and not just the screen.
        assertEquals(null, repository.latestX01())
    }

    @Test
    fun aSoloGameIsWonAndAnOnlineGameIsMarked() {
        // A solo online game: its row shows a players' count of 1, carries the Won mark and
        // carries the Online game mark.
        store(100, old, online = true, solo = true)
        showScreen()
        compose.onNodeWithContentDescription("Won").assertExists()
        compose.onNodeWithContentDescription("Not won").assertDoesNotExist()
        compose.onNodeWithContentDescription("Online game").assertExists()
        compose.onNode(hasText(formatEpochSeconds(old, "dd/MM")) and hasText("1")).assertExists()
    }

    @Test
    fun onlineOnlyAndPeriodFiltersAreKeptInThePreferencesAndRestored() {
        store(60, now, online = true)
        store(100, now)
        // Two games today, one online. until waits for both to pass the default filter before any
        // filter is chosen.
        val model = StatisticsViewModel(component.accountService.get(), repository, preferences, StatisticsCalculator(), StatisticsCache(6), StatisticsCache(5))
        until { model.filteredEntries.size == 2 }

        // OnlineToggle leaves only the online game, and does so at once.
        model.onFilterSelected(FilterOption.OnlineToggle)
        assertEquals(listOf(true), model.filteredEntries.map { it.isOnlineMatch })
        model.onFilterSelected(FilterOption.Today)
        // The preference writes for the filters finish later. So this waits for the stored
        // online-only flag, a stored from timestamp and the model's toTimestamp.
        until { runBlocking { preferences.isFilterOnlineOnlyStatistics() && preferences.getFilterFromTsStatistics() != null } && model.toTimestamp.value != null }
        // The chosen period must not end before it starts.
        assertTrue(model.toTimestamp.value!! >= model.fromTimestamp.value!!)

        // A second view model over the same preferences must read both filters back: one online
        // game today, with the same from timestamp.
        val restored = StatisticsViewModel(component.accountService.get(), repository, preferences, StatisticsCalculator(), StatisticsCache(6), StatisticsCache(5))
        until { restored.filteredEntries.size == 1 }
        assertEquals(model.fromTimestamp.value, restored.fromTimestamp.value)
        assertTrue(restored.isOnlineOnly.value)
    }

    @Test
    fun aWiderPeriodBringsBackTheCricketGamesThatANarrowerOneHid() {
        runBlocking {
            for (startTs in listOf(now, old)) {
                // Two Cricket games, one dated now and one dated old, each written by CricketQuery
                // with 0 inside a suspending write.
                repository.cricketRealm.write(CricketQuery(CricketGame("", listOf(user, BotPlayer(40)), 1, 1, BoardConfig.FIRST_TO, BoardConfig.FIRST_TO, startTs), 0))
            }
        }
        val model = StatisticsViewModel(component.accountService.get(), repository, preferences, StatisticsCalculator(), StatisticsCache(6), StatisticsCache(5))
        until { model.matches.value.size == 2 }
        // The count of child jobs under viewModelScope once loading has settled. The test returns
        // to this count at the end.
        val collectors = model.viewModelScope.coroutineContext.job.children.count()

        // Year hides the old game. All then brings it back, listed after the newer one.
        model.onFilterSelected(FilterOption.Year)
        assertEquals(listOf(now), model.matches.value.map { it.startTsEpochSecondsUTC })
        model.onFilterSelected(FilterOption.All)
        assertEquals(listOf(now, old), model.matches.value.map { it.startTsEpochSecondsUTC })
        // The periods' preference writes finish before the next test writes preferences.
        until { model.viewModelScope.coroutineContext.job.children.count() == collectors }
    }
}
