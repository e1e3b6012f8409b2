/*
 * Wraps a native realm query pointer for one class key and builds chained queries from it.
 * Filtering and sorting append to the native query and return a new RealmQuery, leaving this one
 * unchanged. find, delete and querySource use the lazily computed results pointer. first is built
 * from the raw query pointer instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm

import base.Couple
import base.Lang
import core.QueryResults
import core.QuerySource
import core.QuerySourceProvider
import core.RealmReference
import core.Removable
import io.ktor.utils.io.r_2
import io.ktor.utils.io.y_2
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realm_query_arg_t
import io.realm.kotlin.internal.interop.realmcJNI
import links.ObjectQuerySource
import queries.QueryContract
import sorting.Direction
import support.Mediator
import types.ClassRef

class RealmQuery(
    val realmReference: RealmReference,
    val key: Long,
    val clazz: ClassRef<*>,
    val mediator: Mediator,
    queryPointer: LongPointerWrapper<*>,
) : QueryContract, Removable, QuerySourceProvider {
    val queryPointer: NativePointer<*> = queryPointer
    /**
     * Computed by TaskInvoker mode 0, which runs realm_query_find_all on queryPointer; both find
     * and querySource read this value.
     */
    val queryLazy = Lang.lazyValue(TaskInvoker(0, this))

    init {
        val c = realmReference.schemaMetadata()
        c.classes[io.realm.kotlin.internal.interop.c_2(key)]
    }

    override fun delete() {
        // Deletion goes through the results of find(), so it covers whatever the current filters
        // and sorts match.
        y_2.m(find()).delete()
    }

    fun find(): QueryResults = QueryResults(
        realmReference,
        queryLazy.value as NativePointer<*>,
        key,
        clazz,
        mediator,
    )

    /**
     * Unlike find, this passes the unevaluated queryPointer rather than the lazy results.
     */
    fun first(): SingleQuery = SingleQuery(
        realmReference,
        queryPointer,
        key,
        clazz,
        mediator,
    )

    fun query(filter: String, vararg args: Any?): RealmQuery {
        val builder = Mediator(15)
        try {
            // The arguments are encoded with builder, so builder must outlive the native append
            // that reads encoded.a and queryArgs.
            val encoded = r_2.u(builder, args)
            val pointer = (queryPointer as LongPointerWrapper<*>).ptr
            J_2.a
            val queryArgs = encoded.b
            val appended = io.realm.kotlin.internal.interop.realmcJNI.realm_query_append_query(
                pointer,
                filter,
                encoded.a,
                realm_query_arg_t.a(queryArgs),
                queryArgs,
            )
            // The appended pointer becomes a new query with the same realm, key, class and
            // mediator, so calls can be chained.
            val result = RealmQuery(
                realmReference = realmReference,
                key = key,
                clazz = clazz,
                mediator = mediator,
                queryPointer = LongPointerWrapper<Nothing>(appended),
            )
            return result
        } finally {
            // Released after the native append has used the encoded arguments, or after it failed.
            builder.release()
        }
    }

    fun sort(property: Couple<*, *>, vararg properties: Couple<*, *>): RealmQuery {
        val sb = StringBuilder()
        // TRUEPREDICATE matches every object, so only ordering is added; for example ("name", d)
        // plus ("age", e) gives "TRUEPREDICATE SORT(name d, age e)". Each first must be a String
        // and each second a Direction, or the cast throws.
        sb.append("TRUEPREDICATE SORT(${property.first as String} ${property.second as Direction}")
        for (p in properties) sb.append(", ${p.first as String} ${p.second as Direction}")
        sb.append(")")
        return query(sb.toString())
    }

    fun sortDescending(field: String): RealmQuery =
        query("TRUEPREDICATE SORT($field DESCENDING)")

    override fun querySource(): QuerySource = ObjectQuerySource(
        queryLazy.value as NativePointer<*>,
        key,
        clazz,
        mediator,
    )
}
