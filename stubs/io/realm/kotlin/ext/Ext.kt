// Stand-in for Realm Kotlin's extension functions (io.realm.kotlin.ext): unmanaged lists and dictionaries, and the
// reified query<T>() of the in-memory replacement of Realm.
package io.realm.kotlin.ext

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.TypedRealmObject

internal class UnmanagedRealmList<E>(private val items: MutableList<E> = ArrayList()) : RealmList<E>, MutableList<E> by items {
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()
    override fun toString() = items.toString()
}

internal class UnmanagedRealmDictionary<V>(private val items: MutableMap<String, V> = LinkedHashMap()) :
    RealmDictionary<V>, MutableMap<String, V> by items {
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()
    override fun toString() = items.toString()
}

fun <T> realmListOf(vararg elements: T): RealmList<T> = UnmanagedRealmList(elements.toMutableList())

fun <T> Iterable<T>.toRealmList(): RealmList<T> = UnmanagedRealmList(toMutableList())

fun <T> realmDictionaryOf(vararg elements: Pair<String, T>): RealmDictionary<T> =
    UnmanagedRealmDictionary(linkedMapOf(*elements))

inline fun <reified T : TypedRealmObject> TypedRealm.query(
    query: String = "TRUEPREDICATE",
    vararg arguments: Any?
): RealmQuery<T> = query(T::class, query, *arguments)
