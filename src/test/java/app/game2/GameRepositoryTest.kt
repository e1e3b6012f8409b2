/*
 * Round-trips an X01 game and a cricket game through the repository's shared realm, checks the
 * diff emissions of the latest-X01 flow, and reads back a stored profile picture. Each test writes
 * through repository.cricketRealm directly and then reads through the repository's own finders, so
 * any mismatch between the in-memory model and its stored form shows up as an inequality. The
 * component and the repository come from the application that Robolectric starts, so the tests see
 * whatever state that application set up.
 */
package app.game2

import androidx.test.core.app.ApplicationProvider
import app.account.GuestUser
import app.cricket.CricketGame
import app.darts.PerDartTurn
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import com.brasator.DartsApplication
import darts.model.BotPlayer
import darts.model.X01Game
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapper.toX01
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameRepositoryTest {
    private val component = ApplicationProvider.getApplicationContext<DartsApplication>().component
    private val repository = component.gameRepository.get()

    /**
     * Flattens each leg's turns into comparable lists of kind, score, darts and bust flag, plus
     * segment and multiplier pairs for per-dart turns only; other turns give null there, so both
     * sides still compare equal.
     */
    private fun X01Game.turns() = legs.map { leg ->
        leg.turns.map { listOf(it.kind, it.getScore(), it.getDarts(), it.bust, (it as? PerDartTurn)?.darts2?.map { d -> d.segment to d.multiplier }) }
    }

    @Test
    fun x01GameRoundTripsThroughTheGeneralRealm() = runBlocking {
        // Mixing the current user with a bot lets the loaded users' classes show that both kinds
        // come back as the same types.
        val game = X01Game(users = listOf(component.accountService.get().currentUser(), BotPlayer(40)), nLegs = 3, nSets = 1)
        // A three-dart total and then a single throw, so the stored leg holds turns from both
        // entry paths.
        game.submitThreeDartScore(60, 3, 0)
        game.advance()
        game.recordThrow(ScoreSegment.TWENTY, ScoreMultiplier.TRIPLE)
        // UpdatePolicy.ALL lets the copy overwrite an object with the same primary key; the
        // written object's id is turned into the hex string that findX01 takes.
        val id = repository.cricketRealm.write { copyToRealm(game.toX01(), UpdatePolicy.ALL) }._id.toHexString()

        val loaded = repository.findX01(id)!!
        assertEquals(game.users.map { it.id to it::class }, loaded.users.map { it.id to it::class })
        assertEquals(game.turns(), loaded.turns())
        assertEquals(game.startScore to game.nLegs, loaded.startScore to loaded.nLegs)
        // An id with no stored game gives null rather than throwing.
        assertNull(repository.findX01("0123456789abcdef01234567"))
    }

    @Test
    fun cricketGameRoundTripsThroughTheGeneralRealm() = runBlocking {
        val guest = repository.listGuests().first()!!
        var game = CricketGame("", listOf(guest, GuestUser("6677d879fcaf0c87bef3fb92")), 1, 1,
            app.account.BoardConfig.FIRST_TO, app.account.BoardConfig.FIRST_TO, scoreLimit = 200)
        // addMark returns a result and does not change game, so each step carries its cricketGame
        // forward.
        repeat(4) { game = game.addMark(ScoreSegment.TWENTY).cricketGame }
        // This write takes a CricketQuery instead of a lambda, and its result is cast to String as
        // the new game's id.
        val id = repository.cricketRealm.write(CricketQuery(game, 0)) as String

        val loaded = repository.getCricket(id)!!
        assertEquals(game.cricketLegs, loaded.cricketLegs)
        assertEquals(game.users.map { it.id }, loaded.users.map { it.id })
        assertEquals(200, loaded.scoreLimit)
    }

    @Test
    fun latestX01FlowEmitsTheListThenEachChange() = runBlocking {
        // Unlimited capacity means the collector never suspends on send while the test waits
        // between receives.
        val changes = Channel<DiffResult>(Channel.UNLIMITED)
        val job = launch { repository.observeLatestX01().collect { changes.send(it) } }
        // The first emission is the current list; its size is the baseline for the insertion.
        val before = (changes.receive() as InitialResults).list.size

        // A start timestamp far beyond that of any real game makes this the newest game, so it
        // sorts first.
        val game = X01Game(users = listOf(BotPlayer(50)), nLegs = 1, nSets = 1, startTsEpochSecondsUTC = 4_000_000_000L)
        repository.cricketRealm.write { copyToRealm(game.toX01()) }
        val update = changes.receive() as UpdatedResults
        // The collector is stopped once the one update it needs has arrived.
        job.cancel()

        assertEquals(before + 1, update.list.size)
        // Newest first, so the new game is inserted at the top.
        assertTrue(update.insertions.contentEquals(intArrayOf(0)))
    }

    @Test
    fun aSavedPictureIsFoundLocallyForItsOwner() = runBlocking {
        val picture = byteArrayOf(1, 2, 3)
        repository.uploadPicture(picture)
        assertTrue(picture.contentEquals(repository.fetchProfilePicture(component.accountService.get().currentUser().id, false)))
    }
}
