// Stand-in for Realm Kotlin's database API (io.realm.kotlin: Realm, MutableRealm, configurations, UpdatePolicy),
// whose native engine can't run here: an in-memory replacement with the members the app calls. Realm.open gives a
// handle on the store named by the configuration; write and writeBlocking run a transaction that commits at once
// when the block returns; objects read outside a write are the committed ones (treat them as frozen).
package io.realm.kotlin

import io.realm.kotlin.internal.Store
import io.realm.kotlin.internal.requireTopLevel
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

interface Deleteable

enum class UpdatePolicy { ERROR, ALL }

interface Configuration {
    val name: String
    val schema: Set<KClass<out BaseRealmObject>>
    /** Which store the realm lives in: local realms by file name, synced ones by app and name. */
    val storeKey: String get() = "local:$name"
}

class RealmConfiguration private constructor(
    override val name: String,
    override val schema: Set<KClass<out BaseRealmObject>>
) : Configuration {
    companion object {
        fun create(schema: Set<KClass<out BaseRealmObject>>): RealmConfiguration = Builder(schema).build()
    }

    class Builder(private val schema: Set<KClass<out BaseRealmObject>>) {
        private var name = "default.realm"
        fun name(name: String) = apply { this.name = name }
        fun build() = RealmConfiguration(name, schema)
    }
}

interface TypedRealm {
    val configuration: Configuration
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}

interface MutableRealm : TypedRealm {
    fun <T : TypedRealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    fun <T : BaseRealmObject> findLatest(obj: T): T?
    fun delete(deleteable: Deleteable)
    fun <T : TypedRealmObject> delete(schemaClass: KClass<T>)
}

class Realm private constructor(override val configuration: Configuration) : TypedRealm {
    companion object {
        fun open(configuration: Configuration): Realm =
            Realm(configuration).also { (configuration as? SyncConfiguration)?.subscribe(it) }
    }

    internal val store = Store.of(configuration.storeKey)
    private var closed = false

    internal fun checkOpen() = check(!closed) { "Realm has been closed" }
    internal fun checkSchema(clazz: KClass<*>) =
        require(clazz in configuration.schema) { "Class '${clazz.simpleName}' is not part of this realm's schema" }

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkOpen()
        checkSchema(clazz)
        return RealmQuery(this, clazz, null).query(query, *args)
    }

    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        checkOpen()
        return store.transaction { tx -> Writer(tx).block() }
    }

    fun isClosed() = closed

    fun close() {
        closed = true
    }

    private inner class Writer(val tx: Store.Transaction) : MutableRealm {
        override val configuration get() = this@Realm.configuration

        override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
            checkSchema(clazz)
            return RealmQuery(this@Realm, clazz, tx).query(query, *args)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : TypedRealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T {
            requireTopLevel(instance::class)
            checkSchema(instance::class)
            return tx.insert(instance, updatePolicy == UpdatePolicy.ALL) as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseRealmObject> findLatest(obj: T): T? = tx.latest(obj) as T?

        override fun delete(deleteable: Deleteable) = when (deleteable) {
            is RealmQuery<*> -> deleteable.find().forEach { tx.delete(it) }
            is RealmResults<*> -> deleteable.forEach { tx.delete(it) }
            else -> tx.delete(deleteable)
        }

        override fun <T : TypedRealmObject> delete(schemaClass: KClass<T>) = tx.table(schemaClass).clear()
    }
}
