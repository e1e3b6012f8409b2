/*
 * Repository for dart and Cricket games held in three Realm databases, sessions for online play
 * and user profile pictures. Game queries become X01Game or CricketGame values through the mapper
 * functions, and each game's players are rebuilt by loadUsers and loadUser, which fill in pictures
 * from pictureCache, the local realm or a server function. Live queries become flows of
 * GameListItem or DiffResult values. Construction blocks on fetchAndApplyBytes and then
 * conditionalCleanup, so both finish before any other call.
 */
package app.game2

import account.AccountService
import android.content.Context
import android.util.Log
import com.brasator.data.model.Guest
import com.brasator.data.model.RealmGameSession
import com.brasator.data.model.RealmUser
import com.brasator.data.model.UserProfilePicture
import com.brasator.data.model.cricket.Cricket
import com.brasator.data.model.dart.X01
import app.cricket.CricketGame
import org.mongodb.kbson.BsonObjectId
import app.account.AccountUser
import app.account.BotUser
import app.account.GuestUser
import app.account.Player
import darts.model.BotPlayer
import darts.model.X01Game
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.syncSession
import io.realm.kotlin.notifications.DeletedObject
import io.realm.kotlin.notifications.InitialObject as InitialChange
import io.realm.kotlin.notifications.InitialResults as InitialResultsChange
import io.realm.kotlin.notifications.PendingObject
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.notifications.UpdatedObject as UpdatedChange
import io.realm.kotlin.notifications.UpdatedResults as UpdatedResultsChange
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import mapper.toCricketGame
import mapper.toPlayer
import mapper.toRealmUser
import mapper.toX01Game
import org.mongodb.kbson.BsonBinary
import org.mongodb.kbson.BsonDocument

/**
 * mainRealm is the local realm (guests, pictures), cricketRealm the general synced realm (X01
 * and Cricket games) and resolveX01Game the online-game synced realm (sessions, online games).
 */
class GameRepository(
    val mainRealm: Realm,
    val cricketRealm: Realm,
    val resolveX01Game: Realm,
    val appSession: AccountService,
    val userPreferences: UserPreferences
) {
    /**
     * In-memory picture bytes keyed by user id; loadUser reads it first, and fetchProfilePicture
     * and uploadPicture fill it.
     */
    val pictureCache = LinkedHashMap<String, ByteArray>()

    /**
     * Four random capital letters, for example "QXAB", giving 26^4 = 456,976 possible codes;
     * hostSession uses one as a session _id.
     */
    fun generateCode() =
        (1..4).map { ('A'..'Z').random() }.joinToString("")


    /**
     * Maps every game in result order and loads each game's players one after another, so one
     * emission can wait on several picture fetches when z is true.
     */
    suspend fun mapX01Games(source: ResultsChange<X01>, z: Boolean): DiffResult {
        val games = mutableListOf<X01Game>()
        source.list.forEach {
            val entity = it
            games.add(entity.toX01Game(loadUsers(entity.realmUsers, z)))
        }
        
        // Realm's insertion, change and deletion indices are passed on unchanged, so they match
        // positions in games.
        return when (source) {
            is InitialResultsChange -> InitialResults(games)
           
            is UpdatedResultsChange -> UpdatedResults(
                games,
                source.insertions,
                source.changes,
                source.deletions
            )
        }
    }

    suspend fun mapX01Game(source: SingleQueryChange<X01>, z: Boolean): GameListItem {

        return when (source) {
            is PendingObject -> DefaultPreferencesHolder()
            is InitialChange -> {
                val entity = source.obj
                InitialObject(entity.toX01Game(loadUsers(entity.realmUsers, z)))
            }
            is UpdatedChange -> {
                val data = source.obj
                // Updates load players with z false, so only the initial emission passes the
                // caller's z to loadUsers.
                UpdatedObject(data.toX01Game(this.loadUsers(data.realmUsers, z = false)))
            }
            is DeletedObject -> GameListUnknown()
        }
    }

    /**
     * Closes all three realms, so this repository cannot be used for queries afterwards.
     */
    fun deleteGameSessions() {
        mainRealm.close()
        cricketRealm.close()
        resolveX01Game.close()
    }

    /**
     * Deletes the first session whose playerIds holds the current user's id; nothing happens if
     * there is none.
     */
    suspend fun notifySessionPlayers() {
        val oid = BsonObjectId(appSession.currentUser().id)
        val session = resolveX01Game.query(
            RealmGameSession::class, "$0 IN playerIds", oid
        ).first().find()
        if (session != null) {
            resolveX01Game.write { delete(session)
            }
        }
    }

    /**
     * The session that lists the current user, as it changes: the session itself while it
     * exists, DefaultPreferencesHolder before and GameListUnknown once it is deleted.
     */
    fun observeSessions(): Flow<GameListItem> =
        resolveX01Game.query(RealmGameSession::class, "$0 IN playerIds", BsonObjectId(appSession.currentUser().id))
            .first().asFlow().map { change ->
                when (change) {
                    is PendingObject -> DefaultPreferencesHolder()
                    is InitialChange -> InitialObject(change.obj)
                    is UpdatedChange -> UpdatedObject(change.obj)
                    is DeletedObject -> GameListUnknown()
                }
            }

    /** Opens a session for the current user as player 1, under a new code as its _id. */
    suspend fun hostSession() = resolveX01Game.write {
        // The session is written together with its code as _id, player 1's id in playerIds and
        // player 1's user record, in one transaction.
        copyToRealm(RealmGameSession().apply {
            _id = generateCode()
            playerIds.add(BsonObjectId(appSession.currentUser().id))
            player1 = appSession.createUserStore().toRealmUser()
        })
    }

    /** Stamps the current user's keep-alive time, as of [ms], on the session that lists them; false if none does. */
    fun updateLastOnline(realm: MutableRealm, ms: Long): Boolean {
        // Must be called inside a write transaction, because it changes the session through realm.
        val session = realm.query(RealmGameSession::class, "$0 IN playerIds", BsonObjectId(appSession.currentUser().id))
            .first().find() ?: return false
        // Milliseconds are cut down to whole seconds; for example 1_700_000_123_456 ms becomes
        // 1_700_000_123 s.
        val time = RealmInstant.from(ms / 1000, 0)
        // Only the slot whose user id matches is stamped; if the user is listed in playerIds but
        // is neither player, nothing changes and true is still returned.
        when (appSession.currentUser().id) {
            session.player1?._id -> session.expiresAfterPlayer1 = time
            session.player2?._id -> session.expiresAfterPlayer2 = time
        }
        return true
    }

    /** Joins the current user to the session as player 2. */
    fun addCurrentPlayer(realm: MutableRealm, session: RealmGameSession) {
        // realm must be the MutableRealm of an open write transaction.
        GameSessionAction(session, this, 0).invoke(realm)
    }

    /**
     * After a sign-in: resumes the synced realms' sessions for a signed-in account and waits for
     * their uploads and downloads.
     */
    suspend fun syncAll(context: Context) {
        for (realm in listOf(cricketRealm, resolveX01Game)) {
            val session = realm.syncSession
            // Anonymous users' sessions are not resumed, but their uploads and downloads are still
            // awaited.
            if (!appSession.createUserStore().isAnon) session.resume()
            session.uploadAllLocalChanges()
            session.downloadAllServerChanges()
        }
    }

    /**
     * With sync true the server is asked first and a binary result is cached and stored;
     * otherwise, or on no result, the local UserProfilePicture for id is used, and null is
     * returned if neither has one.
     */
    suspend fun fetchProfilePicture(
        id: String,
        sync: Boolean
    ): ByteArray? {
        val w = id
        var bytes: ByteArray? = null

        // An exception thrown by the server call leaves this method; loadUser catches it for
        // account users.
        if (sync) {
            val session = appSession.currentUser
            val value = session.functions
            val document = value
                .call<BsonDocument?>("fetchUserProfilePicture", w)
            if (document != null) {
                val picture = document.get("picture")
                // Only a BsonBinary "picture" field is used; any other value falls through to the
                // local lookup.
                if (picture != null && picture is BsonBinary) {
                    val data = picture.data
                    bytes = data
                    pictureCache[w] = data
                    // The picture is stored in memory and locally, so later calls with sync false
                    // can find it without the server.
                    mainRealm.writeBlocking(SaveProfilePictureAction(w, data, 1))
                }
            }
        }
        // Fall back to the locally stored picture
        if (bytes == null) {
            // This is reached when sync is false or the server returned no binary picture.
            val entity = mainRealm.query(
                UserProfilePicture::class, "ownerId == $0", w
            ).first().find()
            if (entity != null) {
                bytes = entity.picture
            }

        }
        return bytes
    }

    /**
     * TRUEPREDICATE with no arguments matches every stored Guest.
     */
    fun listGuests(): ArrayList<GuestUser?> {
        return ArrayList(mainRealm.query(
            Guest::class, "TRUEPREDICATE", *arrayOfNulls<Any>(0)
        ).find().map { it.toPlayer() })
    }

    /**
     * Players keep the order of users and are loaded one after another.
     */
    suspend fun loadUsers(users: RealmList<RealmUser>, z: Boolean) =
        users.map { loadUser(it, z) }


    suspend fun loadUser(user: RealmUser, z: Boolean): Player {
        val w = user.toPlayer()
        // The current user is always the service's own user object, never a copy mapped from the
        // record.
        if (w.id == appSession.currentUser().id) return appSession.currentUser()
        w.picture = pictureCache[w.id]
        // Bots keep only whatever picture the cache held.
        if (w is BotPlayer || w is BotUser) {

        } else {
            if (w !is GuestUser) {
                if (w !is AccountUser) {
                    // Only bot, guest and account players are handled; any other Player type
                    // throws.
                    throw NoWhenBranchMatchedException()
                }
                // With z false a cached picture is enough; otherwise the picture is fetched, from
                // the server when z is true.
                if (!z && w.picture != null) return w
                try {
                    w.picture = fetchProfilePicture(w.id, z)
                } catch (ex: Throwable) {
                    Log.w(
                        "Repository", "picture not loaded, exception fetching account user: ${ex.message}"
                    )
                }

            } else {
                // Guests are looked up in the local realm when z is true or no picture is cached,
                // and a guest's picture replaces the cached one only when it is not null.
                if (z || w.picture == null) {
                    val id: BsonObjectId = BsonObjectId(w.id)
                    val guest = findGuest(id)
                    var guestUser = if (guest != null) guest.toPlayer() else null
                    if (guestUser != null && guestUser.picture != null) {
                        w.picture = guestUser.picture
                    }
                }
            }
        }
        return w
    }

    /**
     * Returns the first Guest with this _id, or null.
     */
    fun findGuest(id: BsonObjectId): Guest? {
        return mainRealm.query(
            Guest::class,
            "_id == $0",
            id
        ).first().find()
    }

    fun getCricket(id: String): CricketGame? {
        var game: CricketGame?
        val cricket = cricketRealm.query(
            Cricket::class,
            "_id == $0", BsonObjectId(id)
        )
            .first().find()
        game = if (cricket != null) cricket.toCricketGame() else null
        return game
    }

    fun latestCricket(): CricketGame? {
        return try {
            // Sorted newest first by startTs and limited to two, so firstOrNull gives the newest
            // game or null when there are none.
            val cricket = cricketRealm.query(
                Cricket::class,
                "TRUEPREDICATE", *arrayOfNulls<Any>(0)
            ).sort("startTs", Sort.DESCENDING)
                .query("TRUEPREDICATE LIMIT(2)").find().firstOrNull()
            if (cricket != null) cricket.toCricketGame() else null
        } catch (ex: Exception) {
            // Any exception during the query or mapping gives null, the same result as having no
            // games.
            null
        }
    }
    fun latestX01(): X01Game? {
        return try {
            val entity = cricketRealm.query(
                X01::class,
                "TRUEPREDICATE", *arrayOfNulls<Any>(0)
            ).sort("ts", Sort.DESCENDING)
                .query("TRUEPREDICATE LIMIT(2)").find().firstOrNull()
            // Players are not loaded here; toX01Game is given null.
            if (entity != null) entity.toX01Game(null) else null
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Reads from cricketRealm, while loadX01Session reads the same type from the online realm.
     */
    suspend fun findX01(id: String): X01Game? {
        val entity = cricketRealm.query(
            X01::class,
            "_id == $0",
            BsonObjectId(id)
        ).first().find()
        if (entity == null) return null
        return entity.toX01Game(loadUsers(entity.realmUsers, false))
    }

    suspend fun loadX01Session(id: String, z: Boolean): X01Game? {
        val entity = resolveX01Game.query(
            X01::class,
            "_id == $0",
            BsonObjectId(id)
        )
            .first().find()
        if (entity == null) return null
        return entity.toX01Game(loadUsers(entity.realmUsers, z))
    }

    /**
     * Each change to the game with this id is mapped with z false.
     */
    fun observeX01(id: String): Flow<GameListItem> {
        return resolveX01Game.query(
                    X01::class,
                    "_id == $0",
                    BsonObjectId(id)
                ).first()
            .asFlow().map { mapX01Game(it, false) }
    }

    /**
     * Emits the whole list of X01 games, newest first by ts, on every change, and loads all
     * players again each time.
     */
    fun observeLatestX01(): Flow<DiffResult> {
        return cricketRealm.query(
                    X01::class,
                    "TRUEPREDICATE", *arrayOfNulls<Any>(0)
                )
                    .sort(Pair("ts", Sort.DESCENDING))
            .asFlow().map { mapX01Games(it, false) }
    }


    /**
     * Deletes only the first session the query finds, whichever player it belongs to.
     */
    suspend fun clearAll() {
        val session = resolveX01Game.query(
            RealmGameSession::class,
            "TRUEPREDICATE", *arrayOfNulls<Any>(0)
        ).first().find()
        if (session != null) {
            resolveX01Game.write { delete(session) }
        }
    }

    /**
     * Order matters: the cache, local copy and account service are updated before the server call,
     * so they keep the new picture even if that call throws or returns false.
     */
    suspend fun uploadPicture(picture: ByteArray): Boolean {
        val id = appSession.currentUser().id
        pictureCache += id to picture
        mainRealm.writeBlocking(SaveProfilePictureAction(id, picture, 1))
        appSession.setPicture(picture)
        val value = appSession.currentUser.functions

        // The result is the server function's Boolean answer.
        return value
                    .call<Boolean>("writeUserProfilePicture", mutableMapOf<String, Any?>().apply {
                put("picture", picture)
            })
    }

    init {
        // Each runBlocking waits for its call, so the constructor does not return until both have
        // finished.
        runBlocking { fetchAndApplyBytes() }
        runBlocking { conditionalCleanup() }
    }
}
