// Engine of the in-memory replacement of Realm Kotlin (no Realm class of this name): a store holds the committed
// objects of one realm per class; a write works on copies of the tables it touches and commits them at once, so a
// failed write leaves nothing behind and objects read outside a write never change. Reads, the query strings the
// app uses, sorting and change notifications all run over these tables.
package io.realm.kotlin.internal

import io.realm.kotlin.ext.UnmanagedRealmDictionary
import io.realm.kotlin.ext.UnmanagedRealmList
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.WeakHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

internal class Store {
    companion object {
        private val stores = HashMap<String, Store>()

        /** One store per realm file name (or app id and name for synced realms), shared by every open of it. */
        fun of(key: String): Store = synchronized(stores) { stores.getOrPut(key) { Store() } }
    }

    @Volatile var tables: Map<KClass<*>, LinkedHashMap<Long, Any>> = emptyMap()
    /** Bumped on every commit that changed something; change flows re-read the tables when it moves. */
    val version = MutableStateFlow(0L)
    private var nextKey = 0L
    private val keys: MutableMap<Any, Long> = Collections.synchronizedMap(WeakHashMap())

    fun keyOf(obj: Any): Long? = keys[obj]

    fun rows(cls: KClass<*>): List<Any> = tables[cls]?.values?.toList() ?: emptyList()

    fun <R> transaction(block: (Transaction) -> R): R = synchronized(this) {
        val tx = Transaction(this)
        val result = block(tx)
        if (tx.touched.isNotEmpty()) {
            tables = tables + tx.touched
            version.value = version.value + 1
        }
        result
    }

    inner class Transaction(val store: Store) {
        val touched = HashMap<KClass<*>, LinkedHashMap<Long, Any>>()

        /** The writable table of a class: a deep copy of the committed one, made on first use. */
        fun table(cls: KClass<*>): LinkedHashMap<Long, Any> = touched.getOrPut(cls) {
            LinkedHashMap<Long, Any>().also { copy ->
                tables[cls]?.forEach { (key, obj) -> copy[key] = deepCopy(obj).also { keys[it] = key } }
            }
        }

        fun insert(obj: Any, replace: Boolean): Any {
            val table = table(obj::class)
            keys[obj]?.let { if (table[it] === obj) return obj }
            val copy = deepCopy(obj)
            val pk = primaryKeyField(obj::class.java)
            val existing = pk?.let { f -> table.entries.firstOrNull { valuesEqual(f.get(it.value), f.get(copy)) }?.key }
            if (existing != null && !replace) {
                throw IllegalArgumentException(
                    "Attempting to create an object of type '${obj::class.simpleName}' with an existing primary key value '${pk.get(copy)}'."
                )
            }
            val key = existing ?: synchronized(store) { nextKey++ }
            table[key] = copy
            keys[copy] = key
            return copy
        }

        fun latest(obj: Any): Any? = keys[obj]?.let { table(obj::class)[it] }

        fun delete(obj: Any) {
            val key = keys[obj] ?: throw IllegalArgumentException("Cannot delete an object that is not stored in a realm")
            table(obj::class).remove(key)
        }
    }
}

private val fieldCache = HashMap<Class<*>, List<Field>>()

internal fun fields(cls: Class<*>): List<Field> = synchronized(fieldCache) {
    fieldCache.getOrPut(cls) {
        generateSequence(cls) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
    }
}

internal fun primaryKeyField(cls: Class<*>): Field? = fields(cls).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

internal fun fieldValue(obj: Any, path: String): Any? = path.split('.').fold<String, Any?>(obj) { target, name ->
    target?.let { t ->
        (fields(t.javaClass).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("'${t.javaClass.simpleName}' has no property '$name'")).get(t)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> deepCopy(obj: T): T {
    val copy = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    fields(obj.javaClass).forEach { it.set(copy, copyValue(it.get(obj))) }
    return copy
}

private fun copyValue(value: Any?): Any? = when (value) {
    is ByteArray -> value.copyOf()
    is RealmList<*> -> UnmanagedRealmList(value.mapTo(ArrayList()) { copyValue(it) })
    is RealmDictionary<*> -> UnmanagedRealmDictionary(value.entries.associateTo(LinkedHashMap()) { it.key to copyValue(it.value) })
    is BaseRealmObject -> deepCopy(value)
    else -> value
}

internal fun deepEquals(a: Any?, b: Any?): Boolean = when {
    a is ByteArray && b is ByteArray -> a.contentEquals(b)
    a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    a is Map<*, *> && b is Map<*, *> -> a.keys == b.keys && a.keys.all { deepEquals(a[it], b[it]) }
    a is BaseRealmObject && b is BaseRealmObject ->
        a.javaClass == b.javaClass && fields(a.javaClass).all { deepEquals(it.get(a), it.get(b)) }
    else -> valuesEqual(a, b)
}

internal fun valuesEqual(a: Any?, b: Any?): Boolean = when {
    a is Number && b is Number ->
        if (a is Double || a is Float || b is Double || b is Float) a.toDouble() == b.toDouble() else a.toLong() == b.toLong()
    else -> a == b
}

/** One step of a query: a filter, a sort or a limit, applied in the order written. */
internal typealias QueryStep = (List<Any>) -> List<Any>

/**
 * Parses the forms of the Realm Query Language that the app uses: TRUEPREDICATE / FALSEPREDICATE, conditions
 * `a == b`, `a != b` and `$0 IN list` joined by AND, where each side is a property (dotted path), an argument `$n`
 * or a literal (true, false, null, a number, a quoted string), then any SORT(prop ASC|DESC, ...) and LIMIT(n).
 */
internal fun parseQuery(text: String, args: Array<out Any?>): List<QueryStep> {
    val ops = Regex("""\b(SORT|LIMIT)\s*\(([^)]*)\)""", RegexOption.IGNORE_CASE)
    val predicate = text.substring(0, ops.find(text)?.range?.first ?: text.length).trim()
    val conditions = if (predicate.isEmpty() || predicate.equals("TRUEPREDICATE", true)) emptyList()
    else predicate.split(Regex("""\s+(?:AND|&&)\s+""", RegexOption.IGNORE_CASE)).map { parseCondition(it.trim(), args) }
    val steps = mutableListOf<QueryStep>({ rows -> rows.filter { row -> conditions.all { it(row) } } })
    ops.findAll(text).forEach { m ->
        val body = m.groupValues[2].trim()
        steps += if (m.groupValues[1].equals("LIMIT", true)) {
            val n = body.toInt(); { rows -> rows.take(n) }
        } else {
            sortStep(body.split(',').map { part ->
                val (name, dir) = (part.trim().split(Regex("\\s+")) + "ASC").let { it[0] to it[1] }
                name to if (dir.startsWith("DESC", true)) Sort.DESCENDING else Sort.ASCENDING
            })
        }
    }
    return steps
}

private fun parseCondition(text: String, args: Array<out Any?>): (Any) -> Boolean {
    if (text.equals("FALSEPREDICATE", true)) return { false }
    if (text.equals("TRUEPREDICATE", true)) return { true }
    val m = Regex("""^(.+?)\s*(==|!=|\s[Ii][Nn]\s)\s*(.+)$""").find(text)
        ?: throw IllegalArgumentException("Unsupported query: '$text'")
    val left = operand(m.groupValues[1].trim(), args)
    val right = operand(m.groupValues[3].trim(), args)
    return when (m.groupValues[2].trim().uppercase()) {
        "==" -> { row -> valuesEqual(left(row), right(row)) }
        "!=" -> { row -> !valuesEqual(left(row), right(row)) }
        else -> { row -> (right(row) as? Collection<*>)?.any { valuesEqual(left(row), it) } ?: false }
    }
}

private fun operand(token: String, args: Array<out Any?>): (Any) -> Any? = when {
    token.startsWith("$") -> args[token.substring(1).toInt()].let { v -> { _ -> v } }
    token == "true" || token == "false" -> token.toBoolean().let { v -> { _ -> v } }
    token == "null" -> { _ -> null }
    token.length >= 2 && (token[0] == '\'' || token[0] == '"') -> token.substring(1, token.length - 1).let { v -> { _ -> v } }
    token.toLongOrNull() != null -> token.toLong().let { v -> { _ -> v } }
    token.toDoubleOrNull() != null -> token.toDouble().let { v -> { _ -> v } }
    else -> { row -> fieldValue(row, token) }
}

@Suppress("UNCHECKED_CAST")
internal fun sortStep(order: List<Pair<String, Sort>>): QueryStep = { rows ->
    rows.sortedWith { a, b ->
        order.firstNotNullOfOrNull { (name, dir) ->
            compareValues(fieldValue(a, name) as Comparable<Any>?, fieldValue(b, name) as Comparable<Any>?)
                .let { if (dir == Sort.DESCENDING) -it else it }.takeIf { it != 0 }
        } ?: 0
    }
}

internal fun requireTopLevel(cls: KClass<*>) =
    require(!EmbeddedRealmObject::class.java.isAssignableFrom(cls.java)) { "Embedded objects cannot be stored on their own: ${cls.simpleName}" }
