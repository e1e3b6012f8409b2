// Stand-in for Realm Kotlin's object and value types (io.realm.kotlin.types), for the in-memory replacement
// of Realm in stubs/io/realm/kotlin: model classes implement RealmObject or EmbeddedRealmObject and are stored
// as plain objects; RealmList, RealmDictionary and RealmInstant are plain values.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

interface BaseRealmObject : Deleteable

interface TypedRealmObject : BaseRealmObject

/** A top-level object: stored in its own table, queryable, with an optional primary key. */
interface RealmObject : TypedRealmObject

/** An object that lives only inside its parent and is copied and deleted with it. */
interface EmbeddedRealmObject : TypedRealmObject

interface RealmList<E> : MutableList<E>

interface RealmDictionary<V> : MutableMap<String, V>

class RealmInstant private constructor(val epochSeconds: Long, val nanosecondsOfSecond: Int) : Comparable<RealmInstant> {
    companion object {
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant =
            RealmInstant(
                epochSeconds + Math.floorDiv(nanosecondAdjustment.toLong(), 1_000_000_000L),
                Math.floorMod(nanosecondAdjustment.toLong(), 1_000_000_000L).toInt()
            )

        fun now(): RealmInstant = java.time.Instant.now().let { from(it.epochSecond, it.nano) }
    }

    override fun compareTo(other: RealmInstant): Int =
        compareValuesBy(this, other, { it.epochSeconds }, { it.nanosecondsOfSecond })

    override fun equals(other: Any?) =
        other is RealmInstant && epochSeconds == other.epochSeconds && nanosecondsOfSecond == other.nanosecondsOfSecond

    override fun hashCode() = epochSeconds.hashCode() * 31 + nanosecondsOfSecond

    override fun toString() = "RealmInstant(epochSeconds=$epochSeconds, nanosecondAdjustment=$nanosecondsOfSecond)"
}
