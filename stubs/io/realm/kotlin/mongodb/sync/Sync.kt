// Stand-in for Realm Kotlin's Device Sync configuration and session (io.realm.kotlin.mongodb.sync), over the
// in-memory replacement of Realm: every synced realm of the same app id and name is one shared store, so what one
// user writes is seen by every user of the app. Initial subscriptions run when the realm opens and are kept in the
// realm's subscription set; the session can be paused and resumed, and waiting for upload or download succeeds
// at once while it is active.
package io.realm.kotlin.mongodb.sync

import io.realm.kotlin.Configuration
import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.mongodb.exceptions.SyncException
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass
import kotlin.time.Duration

class SyncConfiguration private constructor(
    val user: User,
    override val name: String,
    override val schema: Set<KClass<out BaseRealmObject>>,
    private val initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)?,
    internal val errorHandler: ((SyncSession, SyncException) -> Unit)?
) : Configuration {
    override val storeKey: String get() = "sync:${user.app.configuration.appId}:$name"
    val subscriptions = MutableSubscriptionSet()
    internal val session = SyncSession(this)
    private var subscribed = false

    internal fun subscribe(realm: Realm) {
        if (!subscribed) initialSubscriptions?.invoke(subscriptions, realm)
        subscribed = true
    }

    class Builder(private val user: User, private val schema: Set<KClass<out BaseRealmObject>>) {
        private var name = "default.realm"
        private var initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)? = null
        private var errorHandler: ((SyncSession, SyncException) -> Unit)? = null

        fun name(name: String) = apply { this.name = name }

        fun initialSubscriptions(rerunOnOpen: Boolean = false, block: MutableSubscriptionSet.(Realm) -> Unit) =
            apply { initialSubscriptions = block }

        fun errorHandler(errorHandler: (SyncSession, SyncException) -> Unit) = apply { this.errorHandler = errorHandler }

        fun build(): SyncConfiguration {
            check(user.loggedIn) { "A valid, logged in user is required." }
            return SyncConfiguration(user, name, schema, initialSubscriptions, errorHandler)
        }
    }
}

class Subscription internal constructor(val name: String?, val objectType: String, val queryDescription: String)

class MutableSubscriptionSet internal constructor() : Iterable<Subscription> {
    private val subscriptions = mutableListOf<Subscription>()

    fun <T : BaseRealmObject> add(query: RealmQuery<T>, name: String? = null, updateExisting: Boolean = false): Subscription =
        Subscription(name, query.toString().substringBefore(" "), query.toString()).also { subscriptions += it }

    override fun iterator() = subscriptions.toList().iterator()
}

class SyncSession internal constructor(val configuration: SyncConfiguration) {
    enum class State { ACTIVE, PAUSED }

    var state = State.ACTIVE
        private set

    fun pause() {
        state = State.PAUSED
    }

    fun resume() {
        state = State.ACTIVE
    }

    /** True when everything is uploaded, which is at once for an active session; false for a paused one. */
    suspend fun uploadAllLocalChanges(timeout: Duration = Duration.INFINITE): Boolean = state == State.ACTIVE

    suspend fun downloadAllServerChanges(timeout: Duration = Duration.INFINITE): Boolean = state == State.ACTIVE
}
