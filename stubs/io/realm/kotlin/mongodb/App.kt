// Stand-in for Realm Kotlin's App Services client (io.realm.kotlin.mongodb: App, AppConfiguration, User,
// Credentials, EmailPasswordAuth, Functions), whose server can't be had: a plain server in this process, one per
// app id. Accounts registered with email and password can log in and others are refused; anonymous and Google
// id-token logins make or find their user; users have custom data and profile data; password resets go through
// tokens the server mails (kept in its outbox); the server functions the app calls run here.
package io.realm.kotlin.mongodb

import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.exceptions.BadRequestException
import io.realm.kotlin.mongodb.exceptions.FunctionExecutionException
import io.realm.kotlin.mongodb.exceptions.InvalidCredentialsException
import io.realm.kotlin.mongodb.exceptions.ServiceException
import io.realm.kotlin.mongodb.exceptions.UserAlreadyExistsException
import io.realm.kotlin.mongodb.exceptions.UserNotFoundException
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.mongodb.sync.SyncSession
import java.util.UUID
import org.mongodb.kbson.BsonBinary
import org.mongodb.kbson.BsonDocument
import org.mongodb.kbson.BsonObjectId
import org.mongodb.kbson.BsonString

class AppConfiguration private constructor(val appId: String) {
    class Builder(private val appId: String) {
        fun build() = AppConfiguration(appId)
    }
}

enum class AuthenticationProvider { ANONYMOUS, EMAIL_PASSWORD, GOOGLE }

enum class GoogleAuthType { ID_TOKEN, AUTH_CODE }

class Credentials private constructor(
    internal val provider: AuthenticationProvider,
    internal val subject: String,
    internal val secret: String = ""
) {
    companion object {
        fun anonymous(reuseExisting: Boolean = true) =
            Credentials(AuthenticationProvider.ANONYMOUS, if (reuseExisting) "" else UUID.randomUUID().toString())

        fun emailPassword(email: String, password: String) = Credentials(AuthenticationProvider.EMAIL_PASSWORD, email, password)

        /**
         * The type argument is ignored and the token is never checked with Google: any non-blank
         * string logs in, and the same string always maps to the same user, whereas the library
         * passes the type to the server, which verifies the token.
         */
        fun google(token: String, type: GoogleAuthType) = Credentials(AuthenticationProvider.GOOGLE, token)
    }
}

/** The server side of one app id: identities, custom data, profile pictures and the synced realms' stores. */
internal class AppServer {
    companion object {
        private val servers = HashMap<String, AppServer>()
        fun of(appId: String) = synchronized(servers) { servers.getOrPut(appId) { AppServer() } }
    }

    class Account(val userId: String, var password: String)

    val accounts = HashMap<String, Account>()
    val identities = HashMap<String, String>()
    val customData = HashMap<String, BsonDocument>()
    val emails = HashMap<String, String>()
    val pictures = HashMap<String, ByteArray>()
    val resetTokens = HashMap<Pair<String, String>, String>()
    val outbox = mutableListOf<Pair<String, String>>()
    /** The page the reset mail links to, as the app's password-reset settings name it; the app opens it (newPassword's deep link). */
    var resetPasswordUrl = "https://scoring.example/index.php/reset-password"

    @Synchronized
    fun authenticate(credentials: Credentials, deviceAnonymousId: String?): Pair<String, AuthenticationProvider> =
        when (credentials.provider) {
            AuthenticationProvider.EMAIL_PASSWORD -> {
                val account = accounts[credentials.subject.lowercase()]
                if (account == null || account.password != credentials.secret) throw InvalidCredentialsException("invalid username/password")
                account.userId to credentials.provider
            }
            AuthenticationProvider.GOOGLE -> {
                if (credentials.subject.isBlank()) throw InvalidCredentialsException("invalid id token")
                identities.getOrPut("google:${credentials.subject}") { BsonObjectId().toHexString() } to credentials.provider
            }
            AuthenticationProvider.ANONYMOUS ->
                (deviceAnonymousId.takeIf { credentials.subject.isEmpty() } ?: BsonObjectId().toHexString()) to credentials.provider
        }

    @Synchronized
    fun register(email: String, password: String) {
        if (password.length !in 6..128) throw BadRequestException("password must be between 6 and 128 characters")
        if (accounts.containsKey(email.lowercase())) throw UserAlreadyExistsException("name already in use")
        val id = BsonObjectId().toHexString()
        accounts[email.lowercase()] = Account(id, password)
        emails[id] = email
    }

    /** Deletes a user's account and what the server keeps for it. */
    @Synchronized
    fun delete(userId: String) {
        accounts.values.removeAll { it.userId == userId }
        emails.remove(userId)
        pictures.remove(userId)
        customData.remove(userId)
    }

    @Synchronized
    fun call(userId: String, name: String, args: List<Any?>): Any? = when (name) {
        "fetchUserProfilePicture" -> pictures[args[0] as String]?.let {
            BsonDocument("ownerId" to BsonString(args[0] as String), "picture" to BsonBinary(it))
        }
        "writeUserProfilePicture" -> {
            val picture = (args[0] as Map<*, *>)["picture"] as ByteArray?
            if (picture == null) pictures.remove(userId) else pictures[userId] = picture.copyOf()
            true
        }
        "isUsernameAvailable" -> customData.none { (id, data) ->
            id != userId && (data["username"] as? BsonString)?.value.equals(args[0] as String, ignoreCase = true)
        }
        "updateUserData" -> {
            val data = customData.getOrPut(userId) { BsonDocument() }
            (args[0] as BsonDocument).forEach { (key, value) -> data[key] = value }
            true
        }
        else -> throw FunctionExecutionException("function not found: '$name'")
    }
}

class App private constructor(val configuration: AppConfiguration) {
    companion object {
        fun create(configuration: AppConfiguration): App = App(configuration)
        fun create(appId: String): App = create(AppConfiguration.Builder(appId).build())
    }

    internal val server = AppServer.of(configuration.appId)
    /**
     * Users and the current user live only in this App object, so a new App for the same app id
     * starts with no user logged in, unlike the library, which keeps users on the device across
     * App instances.
     */
    private val users = LinkedHashMap<String, User>()
    private var current: User? = null
    private var anonymousId: String? = null

    val currentUser: User? get() = current?.takeIf { it.loggedIn }

    val emailPasswordAuth = EmailPasswordAuth(this)

    fun allUsers(): Map<String, User> = users.toMap()

    suspend fun login(credentials: Credentials): User {
        val (id, provider) = server.authenticate(credentials, anonymousId)
        if (provider == AuthenticationProvider.ANONYMOUS) anonymousId = id
        val user = users.getOrPut(id) { User(this, id, provider) }
        user.state = User.State.LOGGED_IN
        current = user
        return user
    }

    internal fun loggedOut(user: User) {
        if (user.provider == AuthenticationProvider.ANONYMOUS) {
            users.remove(user.id)
            anonymousId = null
        }
        if (current === user) current = users.values.lastOrNull { it.loggedIn }
    }
}

class EmailPasswordAuth internal constructor(private val app: App) {
    suspend fun registerUser(email: String, password: String) = app.server.register(email, password)

    /** The server mails a reset link (resetPasswordUrl with a token and token id); here the mail goes to the server's outbox. */
    suspend fun sendResetPasswordEmail(email: String) = synchronized(app.server) {
        if (!app.server.accounts.containsKey(email.lowercase())) throw UserNotFoundException("user not found")
        val token = UUID.randomUUID().toString() to UUID.randomUUID().toString()
        app.server.resetTokens[token] = email.lowercase()
        app.server.outbox += email to "${app.server.resetPasswordUrl}?token=${token.first}&tokenId=${token.second}"
    }

    suspend fun resetPassword(token: String, tokenId: String, newPassword: String) = synchronized(app.server) {
        val email = app.server.resetTokens.remove(token to tokenId) ?: throw BadRequestException("invalid token data")
        if (newPassword.length !in 6..128) throw BadRequestException("password must be between 6 and 128 characters")
        app.server.accounts.getValue(email).password = newPassword
    }
}

class User internal constructor(val app: App, val id: String, val provider: AuthenticationProvider) {
    enum class State { LOGGED_OUT, LOGGED_IN, REMOVED }

    var state = State.LOGGED_IN
        internal set

    val loggedIn: Boolean get() = state == State.LOGGED_IN

    val functions = Functions(this)

    internal var customData: BsonDocument? = null

    suspend fun refreshCustomData() {
        customData = synchronized(app.server) { app.server.customData[id]?.clone() }
    }

    suspend fun logOut() {
        state = if (provider == AuthenticationProvider.ANONYMOUS) State.REMOVED else State.LOGGED_OUT
        app.loggedOut(this)
    }

    /** Deletes the user and its account on the server; the user is removed. */
    suspend fun delete() {
        app.server.delete(id)
        state = State.REMOVED
        app.loggedOut(this)
    }

    override fun toString() = "User(id=$id, provider=$provider, state=$state)"
}

class Functions internal constructor(private val user: User) {
    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T> call(name: String, vararg args: Any?): T = callFunction(name, args.toList()) as T

    @PublishedApi
    internal fun callFunction(name: String, args: List<Any?>): Any? {
        if (!user.loggedIn) throw ServiceException("user is not logged in")
        return user.app.server.call(user.id, name, args)
    }
}

val Realm.syncSession: SyncSession
    get() = (configuration as? SyncConfiguration)?.session
        ?: throw IllegalStateException("This method is only available on synchronized realms.")
