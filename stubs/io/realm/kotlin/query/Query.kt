// Stand-in for Realm Kotlin's queries (io.realm.kotlin.query: RealmQuery, RealmSingleQuery, RealmResults, Sort)
// over the in-memory replacement of Realm: each query keeps its steps (filters from the query strings, sorts,
// limits) and runs them on the realm's table when found; asFlow emits the result at once and again after every
// commit that changes it.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.Realm
import io.realm.kotlin.internal.QueryStep
import io.realm.kotlin.internal.Store
import io.realm.kotlin.internal.deepEquals
import io.realm.kotlin.internal.parseQuery
import io.realm.kotlin.internal.sortStep
import io.realm.kotlin.notifications.DeletedObject
import io.realm.kotlin.notifications.InitialObject
import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.PendingObject
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.notifications.UpdatedObject
import io.realm.kotlin.notifications.UpdatedResults
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

enum class Sort { ASCENDING, DESCENDING }

class RealmQuery<T : BaseRealmObject> internal constructor(
    private val realm: Realm,
    private val clazz: KClass<T>,
    private val tx: Store.Transaction?,
    private val steps: List<QueryStep> = emptyList(),
    private val description: String = clazz.simpleName.orEmpty()
) : Deleteable {
    private fun with(more: List<QueryStep>, text: String) = RealmQuery(realm, clazz, tx, steps + more, "$description $text")

    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> = with(parseQuery(filter, arguments), filter)

    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T> = sort(property to sortOrder)

    fun sort(propertyAndSortOrder: Pair<String, Sort>, vararg additionalPropertiesAndOrders: Pair<String, Sort>): RealmQuery<T> =
        listOf(propertyAndSortOrder, *additionalPropertiesAndOrders)
            .let { order -> with(listOf(sortStep(order)), order.joinToString(prefix = "SORT(", postfix = ")") { "${it.first} ${it.second}" }) }

    fun limit(limit: Int): RealmQuery<T> = with(listOf { rows -> rows.take(limit) }, "LIMIT($limit)")

    override fun toString() = description

    @Suppress("UNCHECKED_CAST")
    fun find(): RealmResults<T> {
        realm.checkOpen()
        val rows: List<Any> = tx?.table(clazz)?.values?.toList() ?: realm.store.rows(clazz)
        return RealmResults(this, steps.fold(rows) { acc, step -> step(acc) } as List<T>)
    }

    /**
     * count returns the Long at once in this stub, whereas Realm Kotlin's count() returns a
     * RealmScalarQuery<Long> whose find() or asFlow() gives the number.
     */
    fun count(): Long = find().size.toLong()

    internal fun keyOf(obj: T): Long? = realm.store.keyOf(obj)

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    /** Emits InitialResults, then UpdatedResults with the indices that changed after each commit that changes the result. */
    fun asFlow(): Flow<ResultsChange<T>> = flow {
        var previous: List<T>? = null
        realm.store.version.collect {
            val now = find()
            val before = previous
            previous = now
            if (before == null) emit(InitialResults(now))
            else {
                val oldKeys = before.map { realm.store.keyOf(it) }
                val newKeys = now.map { realm.store.keyOf(it) }
                val deletions = oldKeys.indices.filter { oldKeys[it] !in newKeys }.toIntArray()
                val insertions = newKeys.indices.filter { newKeys[it] !in oldKeys }.toIntArray()
                val changes = newKeys.indices.filter { i ->
                    val j = oldKeys.indexOf(newKeys[i]); j >= 0 && !deepEquals(before[j], now[i])
                }.toIntArray()
                if (deletions.isNotEmpty() || insertions.isNotEmpty() || changes.isNotEmpty() || oldKeys != newKeys)
                    emit(UpdatedResults(now, insertions, changes, deletions))
            }
        }
    }
}

class RealmSingleQuery<T : BaseRealmObject> internal constructor(private val query: RealmQuery<T>) : Deleteable {
    fun find(): T? = query.find().firstOrNull()

    /** Emits PendingObject or InitialObject, then UpdatedObject when the object changes and DeletedObject when it goes. */
    fun asFlow(): Flow<SingleQueryChange<T>> = query.asFlow().let { results ->
        flow {
            var previous: T? = null
            var first = true
            results.collect { change ->
                val now = change.list.firstOrNull()
                val before = previous
                previous = now
                when {
                    first -> emit(if (now == null) PendingObject() else InitialObject(now))
                    before != null && now == null -> emit(DeletedObject())
                    before == null && now != null -> emit(InitialObject(now))
                    // Another object came first: Realm follows the new head from its initial state.
                    before != null && now != null && query.keyOf(before) != query.keyOf(now) -> emit(InitialObject(now))
                    before != null && now != null && !deepEquals(before, now) -> emit(UpdatedObject(now))
                }
                first = false
            }
        }
    }
}

class RealmResults<T : BaseRealmObject> internal constructor(private val source: RealmQuery<T>, list: List<T>) :
    List<T> by list, Deleteable {
    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> = source.query(filter, *arguments)
    fun asFlow(): Flow<ResultsChange<T>> = source.asFlow()
}
