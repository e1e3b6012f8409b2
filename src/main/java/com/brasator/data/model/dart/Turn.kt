package com.brasator.data.model.dart

import A8.b_2
import A8.c_2

import f8.e_2

import app.x01.ui.a_2

import io.ktor.utils.io.r_2
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

import j8.i0_2
import j8.k0_2
import j8.m0_2
import j8.n0_2

/**
 * Realm model for one turn. With a null reference, every property reads and writes the private
 * backing fields. Once K sets a reference, every property goes to the stored object, and the
 * backing fields are no longer read.
 */
open class Turn : c_2, m0_2 {
    // === Companion ===
    companion object : i0_2 {
        override fun c() = realm_class
        override fun a(): String = realm_kotlin_name
        override fun e() = realm_fields
        override fun g(): p8.d_2 {
            // The 9L must equal the number of entries in props (nine here: six scalars and three
            // Dart links). Change it whenever a property is added or removed.
            val classInfo = io.realm.kotlin.internal.interop.b_2(
                realm_kotlin_name, "", 9L, 0L, io.realm.kotlin.internal.interop.u.c(), 1
            )
            // Names here must match the keys of realm_fields and the string names used in the
            // accessors. A mismatch makes the lookup by name fail for that property.
            val props =
                arrayOf(
                    r_2.v("iPlayer", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("score", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("isBust", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("isCheckout", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("countCheckoutAttempts", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("countNDartsThrown", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                    r_2.v("dart1", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Dart::class, true, false),
                    r_2.v("dart2", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Dart::class, true, false),
                    r_2.v("dart3", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, Dart::class, true, false),
                )

            return p8.d_2(classInfo, props.toList())
        }

        val realm_kotlin_name = "Turn"
        val realm_fields = mapOf(
            "iPlayer" to Turn::iPlayer,
            "score" to Turn::score,
            "isBust" to Turn::isBust,
            "isCheckout" to Turn::isCheckout,
            "countCheckoutAttempts" to Turn::countCheckoutAttempts,
            "countNDartsThrown" to Turn::countNDartsThrown,
            "dart1" to Turn::dart1,
            "dart2" to Turn::dart2,
            "dart3" to Turn::dart3
        )
        val realm_class = Turn::class
        /**
         * Because the kind is EMBEDDED, a Turn is stored only inside a parent object and not on
         * its own.
         */
        val realm_class_kind = z8.c_2.EMBEDDED

        /**
         * Builds an unmanaged Turn whose fields all start at their defaults: zeros, false and null
         * darts.
         */
        override fun b(): Any = Turn()
        override fun f(): z8.c_2 = realm_class_kind
        override fun d(): U8.l_2? = null
    }

    private var reference: n0_2? = null
    final override fun y(): n0_2? = reference

    final override fun K(reference: n0_2?) {
        this.reference = reference
    }

    // === Backing fields ===
    private var iPlayerValue: Int = 0
    private var scoreValue: Int = 0
    private var isBustValue: Boolean = false
    private var isCheckoutValue: Boolean = false
    private var countCheckoutAttemptsValue: Int = 0
    private var countNDartsThrownValue: Int = 0
    private var dart1Value: Dart? = null
    private var dart2Value: Dart? = null
    private var dart3Value: Dart? = null

    // === Properties ===
    // region var dart3
    var dart3: Dart?
        get() {
            val ref = reference
            return if (ref == null) {
                dart3Value
            } else {
                ref.a()
                // Dart links are looked up by name on each read, so renaming the property in the
                // schema requires changing this string too.
                val key = ref.x.b("dart3").d
                ref.readObject(key)
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                dart3Value = value
            } else {
                // The string must match the schema name "dart3". A null value clears the link
                // instead of creating an embedded child.
                ref.writeEmbedded("dart3", value)
            }
        }
    // endregion

    // region var dart2
    var dart2: Dart?
        get() {
            val ref = reference
            return if (ref == null) {
                dart2Value
            } else {
                ref.a()
                val key = ref.x.b("dart2").d
                ref.readObject(key)
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                dart2Value = value
            } else {
                ref.writeEmbedded("dart2", value)
            }
        }
    // endregion

    // region var dart1
    var dart1: Dart?
        get() {
            val ref = reference
            return if (ref == null) {
                dart1Value
            } else {
                ref.a()
                val key = ref.x.b("dart1").d
                ref.readObject(key)
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                dart1Value = value
            } else {
                ref.writeEmbedded("dart1", value)
            }
        }
    // endregion

    // region var countNDartsThrown
    var countNDartsThrown: Int
        get() {
            val ref = reference
            return if (ref == null) {
                countNDartsThrownValue
            } else {
                val key = ref.x.b("countNDartsThrown").d
                // The schema marks this as non-nullable, so a stored null is not expected. If one
                // occurs, the !! throws. Values outside the Int range would be truncated by toInt,
                // but values written through the setter always fit, since they start as Int.
                ref.readLong(key)!!.toInt()
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                countNDartsThrownValue = value
            } else {
                ref.writeLong("countNDartsThrown", value.toLong())
            }
        }
    // endregion

    // region var countCheckoutAttempts
    var countCheckoutAttempts: Int
        get() {
            val ref = reference
            return if (ref == null) {
                countCheckoutAttemptsValue
            } else {
                val key = ref.x.b("countCheckoutAttempts").d
                ref.readLong(key)!!.toInt()
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                countCheckoutAttemptsValue = value
            } else {
                ref.writeLong("countCheckoutAttempts", value.toLong())
            }
        }
    // endregion

    // region var isCheckout
    var isCheckout: Boolean
        get() {
            val ref = reference
            return if (ref == null) {
                isCheckoutValue
            } else {
                val key = ref.x.b("isCheckout").d
                // Same non-null rule as the integer reads: a stored null throws here.
                ref.readBoolean(key)!!
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                isCheckoutValue = value
            } else {
                ref.writeBoolean("isCheckout", value)
            }
        }
    // endregion

    // region var isBust
    var isBust: Boolean
        get() {
            val ref = reference
            return if (ref == null) {
                isBustValue
            } else {
                val key = ref.x.b("isBust").d
                ref.readBoolean(key)!!
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                isBustValue = value
            } else {
                ref.writeBoolean("isBust", value)
            }
        }
    // endregion

    // region var score
    var score: Int
        get() {
            val ref = reference
            return if (ref == null) {
                scoreValue
            } else {
                val key = ref.x.b("score").d
                ref.readLong(key)!!.toInt()
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                scoreValue = value
            } else {
                ref.writeLong("score", value.toLong())
            }
        }
    // endregion

    // region var iPlayer
    var iPlayer: Int
        get() {
            val ref = reference
            return if (ref == null) {
                iPlayerValue
            } else {
                val key = ref.x.b("iPlayer").d
                ref.readLong(key)!!.toInt()
            }
        }
        set(value) {
            val ref = reference
            if (ref == null) {
                iPlayerValue = value
            } else {
                ref.writeLong("iPlayer", value.toLong())
            }
        }
    // endregion

    // === Utility function ===
    // region equals
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance is never equal to a plain Turn, even
        // though the class is open.
        if (other == null || this::class != other::class) return false

        other as b_2
        // Beyond the class check, equality needs a_2.y(other) to hold and both a_2.z and the realm
        // key to match on both sides.
        return a_2.y(other) && a_2.z(this) == a_2.z(other) && realmKey(this) == realmKey(other)
    }
    // endregion

    // region hashCode
    final override fun hashCode(): Int = k0_2.f(this)
    // endregion

    // region toString
    final override fun toString(): String = k0_2.g(this)
    // endregion

    // === Helper function ===
    // region realmKey
    private fun realmKey(obj: b_2) = i9.c_2.K(obj)
    // endregion

    // region readLong
    private fun n0_2.readLong(propertyKey: Long): Long? {
        val value = j3.g_2.g(this.w, "obj")
        realmcJNI.realm_get_value((this.w as LongPointerWrapper<*>).`getPtr$cinterop_release`(), propertyKey, value.a, value)
        // Value type 0 marks a stored null.
        return if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
            null
        } else {
            realmcJNI.realm_value_t_integer_get(value.a, value)
        }
    }
    // endregion

    // region readBoolean
    private fun n0_2.readBoolean(propertyKey: Long): Boolean? {
        val value = j3.g_2.g(this.w, "obj")
        realmcJNI.realm_get_value((this.w as LongPointerWrapper<*>).`getPtr$cinterop_release`(), propertyKey, value.a, value)
        // Uses the same type-0 null rule as readLong.
        return if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
            null
        } else {
            realmcJNI.realm_value_t__boolean_get(value.a, value)
        }
    }
    // endregion

    // region readObject
    private fun n0_2.readObject(propertyKey: Long): Dart? {
        val value = j3.g_2.g(this.w, "obj")
        val pointer = this.w as LongPointerWrapper<*>
        realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey, value.a, value)
        return if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) {
            null
        } else {
            // The value is read a second time into a fresh realm_value_t, and that second copy is
            // the one turned into the Dart link.
            val link = realm_value_t()
            realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey, link.a, link)
            // The resulting Dart is bound to the same owners as this Turn (v and u).
            i9.c_2.X(io.realm.kotlin.internal.interop.u.a(link), Dart::class, this.v, this.u) as Dart
        }
    }
    // endregion

    // region writeLong
    private fun n0_2.writeLong(propertyName: String, value: Long) {
        this.a()
        val realmKey = this.d(propertyName).d
        val classMetadata = this.x
        val realmPrimaryKey = classMetadata.f
        val primaryKey = if (realmPrimaryKey != null) p_2(realmPrimaryKey.d) else null
        // Writing to the primary-key property is rejected with IllegalArgumentException before
        // anything is stored.
        if (primaryKey != null && p_2.a(realmKey, primaryKey)) {
            val primaryKeyProperty = classMetadata.a(primaryKey.a)!!
            throw IllegalArgumentException("Cannot update primary key property '${this.s}.${primaryKeyProperty.b}'")
        }
        val allocator = R6.a_2(15)
        val realmValue = allocator.T(value)
        realmcJNI.realm_set_value((this.w as LongPointerWrapper<*>).`getPtr$cinterop_release`(), realmKey, realm_value_t.b(realmValue), realmValue, false)
        // The allocator is released only after realm_set_value has returned, so realmValue stays
        // valid for the whole native call.
        allocator.M()
    }
    // endregion

    // region writeBoolean
    private fun n0_2.writeBoolean(propertyName: String, value: Boolean) {
        this.a()
        val realmKey = this.d(propertyName).d
        val classMetadata = this.x
        val realmPrimaryKey = classMetadata.f
        val primaryKey = if (realmPrimaryKey != null) p_2(realmPrimaryKey.d) else null
        if (primaryKey != null && p_2.a(realmKey, primaryKey)) {
            val primaryKeyProperty = classMetadata.a(primaryKey.a)!!
            throw IllegalArgumentException("Cannot update primary key property '${this.s}.${primaryKeyProperty.b}'")
        }
        val allocator = R6.a_2(15)
        val realmValue = allocator.F(value)
        realmcJNI.realm_set_value((this.w as LongPointerWrapper<*>).`getPtr$cinterop_release`(), realmKey, realm_value_t.b(realmValue), realmValue, false)
        allocator.M()
    }
    // endregion

    // region writeEmbedded
    internal fun n0_2.writeEmbedded(propertyName: String, child: Dart?) {
        this.a()
        val propertyKey = this.x.b(propertyName).d
        if (child != null) {
            // A new embedded child is created in the slot, and its key is used for the field copy
            // below.
            val childObjectKey = realmcJNI.realm_set_embedded((this.w as LongPointerWrapper<*>).`getPtr$cinterop_release`(), propertyKey)
            val childInfo = i9.c_2.Y(LongPointerWrapper(childObjectKey), child::class, this.v, this.u)
            val childCache = mutableMapOf<String, Any?>()
            // Copies every field of child into the new embedded object. The cache map is passed
            // along with the ALL mode.
            k0_2.a(childInfo, child, e_2.ALL, childCache)
        } else {
            val allocator = R6.a_2(15)
            // A null child stores a null value in the link, removing any existing embedded Dart.
            k0_2.h(this, propertyKey, allocator.V())
            allocator.M()
        }
    }
    // endregion
}
