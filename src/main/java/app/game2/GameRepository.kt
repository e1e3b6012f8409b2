package app.game2

import account.AccountService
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
import kotlin.reflect.typeOf

class GameRepository(
    val mainRealm: j8.d0_2,
    val cricketRealm: j8.d0_2,
    val resolveX01Game: j8.d0_2,
    val appSession: AccountService,
    val fileStore: FileStore
) {
    /**
     * Keyed by user id. Entries are only ever added here, so a stored picture stays until it is
     * replaced.
     */
    val pictureCache = LinkedHashMap<String, ByteArray>()

    /**
     * Four random letters A–Z give 26^4 = 456,976 possible codes.
     */
    fun generateCode() =
        (1..4).map { ('A'..'Z').random() }.joinToString("")


    suspend fun mapX01Games(source: w8.c_2, z: Boolean): Any {
        val games = mutableListOf<X01Game>()
        source.b().forEach {
            val entity = it as X01
            games.add(io.ktor.utils.io.C_2.z(entity, loadUsers(entity.players, z)))
        }
        
        // Change types other than these two throw.
        return when (source) {
            is x8.f_2 -> InitialX01List(games)
           
            is x8.i_2 -> UpdatedX01List(
                games,
                source.t.l(),
                source.t.f(),
                source.t.d()
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun mapX01Game(source: w8.d_2, z: Boolean): Any? {

        return when (source) {
            is x8.g_2 -> PendingX01()
            is x8.e_2 -> {
                val entity = source.a as X01
                InitialX01(io.ktor.utils.io.C_2.z(entity, loadUsers(entity.players, z)))
            }
            is x8.h -> {
                val data = source.a as X01
                // This branch always loads users with z = false, whatever the caller passed.
                UpdatedX01(io.ktor.utils.io.C_2.z(data, this.loadUsers(data.players, z = false)))
            }
            is x8.d_2 -> DeletedX01()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun deleteGameSessions() {
        mainRealm.b()
        cricketRealm.b()
        resolveX01Game.b()
    }

    suspend fun notifySessionPlayers() {
        val oid = BsonObjectId.b(appSession.currentUser().id)
        val session = resolveX01Game.q(
            RealmGameSession::class, "$0 IN playerIds", oid
        ).b().a() as? RealmGameSession
        // Only the first session that lists the current user is deleted.
        if (session != null) {
            resolveX01Game.g { delete(session)
            }
        }
    }

    suspend fun fetchProfilePicture(
        w: String,
        z: Boolean
    ): ByteArray? {
        var bytes: ByteArray? = null

        if (z) {
            val session = appSession.realmUser()
            val value = session.c.value as u8.p_2
            // The server function receives its arguments as a BSON array encoded to JSON
            val encoded = ya.b_2.d.c(
                io.ktor.utils.io.r_2.K(ya.b_2.d.b, typeOf<Ua.V_2>()),
                i8.b_2.t(arrayOf<Any?>(w).toList())
            )
            val response = value
                .a("fetchUserProfilePicture", encoded)
            val document = i8.b_2.f(
                Ua.o_2::class, ya.b_2.d.b(response,
                    io.ktor.utils.io.r_2.K(ya.b_2.d.b, typeOf<Ua.V_2>())) as Ua.V_2
            ) as Ua.o_2?
            if (document != null) {
                val picture = document.get("picture") as Ua.V_2?
                if (picture != null && picture is Ua.d_2) {
                    val data = picture.c().t
                    bytes = data
                    pictureCache[w] = data
                    // The picture is stored in memory and locally, so later calls with z false can
                    // find it without the server.
                    mainRealm.i(PictureWrite(w, data, 1))
                }
            }
        }
        // Fall back to the locally stored picture
        if (bytes == null) {
            // This is reached when z is false or the server returned no binary picture.
            val entity = mainRealm.q(
                UserProfilePicture::class, "ownerId == $0", w
            ).b().a() as? UserProfilePicture
            if (entity != null) {
                bytes = entity.picture
            }

        }
        return bytes
    }

    fun listGuests(): ArrayList<GuestUser?> {
        return ArrayList(mainRealm.q(
            Guest::class, "TRUEPREDICATE", *arrayOfNulls<Any>(0)
        ).a().map { i8.b_2.u(it) })
    }

    /**
     * Users are loaded one after another, in list order. Each load may wait on a picture fetch.
     */
    suspend fun loadUsers(users: A8.i_2<RealmUser>, z: Boolean) =
        users.map { loadUser(it, z) }


    suspend fun loadUser(user: RealmUser, z: Boolean): Player {
        val w = i9.b_2.m0(user)
        // The signed-in user is returned as the existing object. The cache and fetch steps below
        // never apply to it.
        if (w.id == appSession.currentUser().id) return appSession.currentUser()
        w.picture = pictureCache[w.id]
        // Bots keep whatever the cache gave them and get no further lookup.
        if (w is BotPlayer || w is BotUser) {

        } else {
            if (w !is GuestUser) {
                if (w !is AccountUser) {
                    // Any other Player type is rejected.
                    throw NoWhenBranchMatchedException()
                }
                // Without z, a picture already in the cache is enough and no lookup is made.
                if (!z && w.picture != null) return w
                try {
                    // With z false this reads only the local store. A null result replaces the
                    // cached picture. If the call throws, the cached value set above is kept.
                    w.picture = fetchProfilePicture(w.id, z)
                } catch (ex: Throwable) {
                    w5.a_2.h0(
                        "Repository", "picture not loaded, exception fetching account user: ${ex.message}", ""
                    )
                }

            } else {
                // Guests take their picture from the local Guest record. A record without a
                // picture leaves the current one unchanged.
                if (z || w.picture == null) {
                    val id: BsonObjectId = BsonObjectId.b(w.id)
                    val guest = getGuest(id)
                    var guestUser = if (guest != null) i8.b_2.u(guest) else null
                    if (guestUser != null && guestUser.picture != null) {
                        w.picture = guestUser.picture
                    }
                }
            }
        }
        return w
    }

    fun getGuest(id: BsonObjectId): Guest? {
        return mainRealm.q(
            Guest::class,
            "_id == $0",
            id
        ).b().a() as Guest?
    }

    fun getCricket(id: String): CricketGame? {
        var game: CricketGame?
        val cricket = cricketRealm.q(
            Cricket::class,
            "_id == $0", BsonObjectId.b(id)
        )
            .b().a() as? Cricket
        game = if (cricket != null) io.ktor.utils.io.y_2.E(cricket) else null
        return game
    }

    fun latestCricket(): CricketGame? {
        return try {
            // Any exception from the query or the mapping yields null instead of propagating.
            val cricket = cricketRealm.q(
                Cricket::class,
                "TRUEPREDICATE", *arrayOfNulls<Any>(0)
            ).e("startTs")
                .c("TRUEPREDICATE LIMIT(2)").a().firstOrNull() as Cricket?
            if (cricket != null) io.ktor.utils.io.y_2.E(cricket) else null
        } catch (ex: Exception) {
            null
        }
    }
    fun latestX01(): X01Game? {
        return try {
            val entity = cricketRealm.q(
                X01::class,
                "TRUEPREDICATE", *arrayOfNulls<Any>(0)
            ).e("ts")
                .c("TRUEPREDICATE LIMIT(2)").a().firstOrNull() as X01?
            if (entity != null) io.ktor.utils.io.C_2.z(entity, null) else null
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun findX01(id: String): X01Game? {
        val entity = cricketRealm.q(
            X01::class,
            "_id == $0",
            BsonObjectId.b(id)
        ).b().a() as X01?
        if (entity == null) return null
        return io.ktor.utils.io.C_2.z(entity, loadUsers(entity.players, false))
    }

    suspend fun loadX01Session(id: String, z: Boolean): X01Game? {
        val entity = resolveX01Game.q(
            X01::class,
            "_id == $0",
            BsonObjectId.b(id)
        )
            .b().a() as X01?
        if (entity == null) return null
        return io.ktor.utils.io.C_2.z(entity, loadUsers(entity.players, z))
    }

    fun observeX01(id: String): X01ChangeFlow {
        return X01ChangeFlow(
            i9.c_2.j(
                resolveX01Game.q(
                    X01::class,
                    "_id == $0",
                    BsonObjectId.b(id)
                ).b()
            ), this
        )
    }

    fun observeLatestX01(): X01ChangeFlow {
        return X01ChangeFlow(
            i9.b_2.E(
                cricketRealm.q(
                    X01::class,
                    "TRUEPREDICATE", *arrayOfNulls<Any>(0)
                )
                    .d(Pair("ts", y8.a_2.DESCENDING))
            ), this
        )
    }


    suspend fun clearAll() {
        val session = resolveX01Game.q(
            RealmGameSession::class,
            "TRUEPREDICATE", *arrayOfNulls<Any>(0)
        ).b().a() as? RealmGameSession
        // Only the first session found is handed to cleanup.
        if (session != null) {
            resolveX01Game.g(SessionCleanup(session, this, 2))
        }
    }

    suspend fun uploadPicture(picture: ByteArray): Boolean {
        val id = appSession.currentUser().id
        // The cache and local store are updated before the server call, so they keep the new
        // picture even if that call fails.
        pictureCache += id to picture
        mainRealm.i(PictureWrite(id, picture, 1))
        appSession.setPicture(picture)
        val value = appSession.realmUser().c.value as u8.p_2
        val encoded = ya.b_2.d.c(io.ktor.utils.io.r_2.K(ya.b_2.d.b, typeOf<Ua.V_2>()),
            i8.b_2.t(arrayOf<Any?>(mutableMapOf<String, Any?>().apply {
                put("picture", picture)
            }).toList()))

        // The result is the server function's boolean reply.
        return i8.b_2.f(
            Boolean::class, ya.b_2.d.b(
                value
                    .a("writeUserProfilePicture", encoded),
                io.ktor.utils.io.r_2.K(ya.b_2.d.b, typeOf<Ua.V_2>())) as Ua.V_2)
            as Boolean
    }

    /**
     * Both tasks start as soon as the repository is constructed.
     */
    init {
        ia.G_2.E(FetchAndApplyBytes(this, null))
        ia.G_2.E(ConditionalCleanup(this, null))
    }
}
