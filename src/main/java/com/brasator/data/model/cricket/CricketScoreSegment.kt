@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brasator.data.model.cricket

import A8.c_2
import io.ktor.utils.io.r_2
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.e_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.u
import app.util.g_2
import j8.i0_2
import j8.k0_2
import j8.m0_2
import j8.n0_2

/**
 * Embedded object holding one segment's state: segment number, hits, closed flag and accumulated
 * points. Each property uses its ...Value field while realmRef is null and the stored object once
 * realmRef is set.
 */
open class CricketScoreSegment : c_2, m0_2 {

    companion object : i0_2 {
        @JvmField
        val kClass = CricketScoreSegment::class

        @JvmField
        val className = "CricketScoreSegment"

        @JvmField
        val fields = mapOf(
            "scoreSegment" to CricketScoreSegment::scoreSegment,
            "hits" to CricketScoreSegment::hits,
            "isClosed" to CricketScoreSegment::isClosed,
            "accumulatedPoints" to CricketScoreSegment::accumulatedPoints
        )

        @JvmField
        val classKind = z8.c_2.EMBEDDED

        override fun a() = className
        override fun b() = CricketScoreSegment()
        override fun c() = kClass
        override fun d(): Nothing? = null
        override fun e() = fields
        override fun f() = classKind
        override fun g(): p8.d_2 {
            val classKey = u.c()
            val classInfo = io.realm.kotlin.internal.interop.b_2("CricketScoreSegment", "", 4L, 0L, classKey, 1)
            // All four properties are non-nullable. The three counters are stored as 64-bit
            // integers and the flag as a boolean, so every read narrows or unwraps and every write
            // widens.
            val properties = listOf(
                r_2.v("scoreSegment", q_2.RLM_PROPERTY_TYPE_INT, e_2.RLM_COLLECTION_TYPE_NONE, null, false, false),
                r_2.v("hits", q_2.RLM_PROPERTY_TYPE_INT, e_2.RLM_COLLECTION_TYPE_NONE, null, false, false),
                r_2.v("isClosed", q_2.RLM_PROPERTY_TYPE_BOOL, e_2.RLM_COLLECTION_TYPE_NONE, null, false, false),
                r_2.v("accumulatedPoints", q_2.RLM_PROPERTY_TYPE_INT, e_2.RLM_COLLECTION_TYPE_NONE, null, false, false)
            )
            return p8.d_2(classInfo, properties)
        }
    }

    @JvmField
    var realmRef: n0_2<*>? = null
    final override fun K(reference: n0_2<*>?) {
        realmRef = reference
    }
    final override fun y(): n0_2<*>? = realmRef

    /**
     * Only used while the object is unmanaged. After realmRef is set the getter never reads this
     * field again, so it may still hold the value from before the object was attached.
     */
    @JvmField
    var scoreSegmentValue: Int = 0

    var scoreSegment: Int
        get() {
            val reference = realmRef
            // A null reference is the only thing that routes the read to the local field, so no
            // database call happens for an unmanaged object.
            return if (reference == null) {
                scoreSegmentValue
            } else {
                val propertyMetadata = reference.x.b("scoreSegment")
                val objectPointer = reference.w
                val transport = g_2.g(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                J_2.a // runs J_2's static initialiser
                realmcJNI.realm_get_value(pointer, propertyMetadata.d, transport.a, transport)
                // A transport type of 0 is taken as no stored value and becomes null here.
                val storedValue = if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val longValue = if (storedValue != null) realmcJNI.realm_value_t_integer_get(storedValue.a, storedValue) else null
                // A missing value reaches a null cast to Int, which throws instead of returning 0.
                // The stored Long is narrowed with toInt(), keeping the low 32 bits: a stored
                // 2147483648 would read back as -2147483648.
                longValue?.toInt() as Int
            }
        }
        set(value) {
            val reference = realmRef
            if (reference == null) {
                scoreSegmentValue = value
            } else {
                // Widening Int to Long never loses data, so any value written here reads back
                // unchanged.
                val longValue: Long = value.toLong()
                reference.a()
                val propertyMetadata = reference.d("scoreSegment")
                val classMetadata = reference.x
                val primaryKeyProperty = classMetadata.f
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.d) else null
                val propertyKey = propertyMetadata.d
                // A write aimed at the primary key property is refused before anything is written.
                // The message names the class and then the property, for example Cannot update
                // primary key property 'Class.prop'.
                if (primaryKey != null && p_2.a(propertyKey, primaryKey)) {
                    val primaryKeyMetadata = classMetadata.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        q2.a_2.n(
                            StringBuilder("Cannot update primary key property '").append(reference.s).append('.'),
                            primaryKeyMetadata.b,
                            '\''
                        )
                    )
                }
                // A fresh allocator is made for each write and M() is called on it once the branch
                // below has run.
                val allocator = R6.a_2(15)
                val isString = (longValue as Any) is String
                val objectPointer = reference.w
                if (isString) {
                    val transport = allocator.a0((longValue as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else if ((longValue as Any) is ByteArray) {
                    val transport = allocator.G((longValue as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = allocator.T(longValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                }
                allocator.M()
            }
        }

    /**
     * Same local-or-stored split as scoreSegment, with 0 as the unmanaged default.
     */
    @JvmField
    var hitsValue: Int = 0

    var hits: Int
        get() {
            val reference = realmRef
            return if (reference == null) {
                hitsValue
            } else {
                val propertyMetadata = reference.x.b("hits")
                val objectPointer = reference.w
                val transport = g_2.g(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                J_2.a // runs J_2's static initialiser
                realmcJNI.realm_get_value(pointer, propertyMetadata.d, transport.a, transport)
                val storedValue = if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val longValue = if (storedValue != null) realmcJNI.realm_value_t_integer_get(storedValue.a, storedValue) else null
                // Same narrowing as scoreSegment: a stored hit count outside Int range wraps on
                // read, and an empty value throws rather than yielding 0.
                longValue?.toInt() as Int
            }
        }
        set(value) {
            val reference = realmRef
            if (reference == null) {
                hitsValue = value
            } else {
                // The primary key check and the widening to Long follow the same order as in
                // scoreSegment, so a rejected write leaves the stored value untouched.
                val longValue: Long = value.toLong()
                reference.a()
                val propertyMetadata = reference.d("hits")
                val classMetadata = reference.x
                val primaryKeyProperty = classMetadata.f
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.d) else null
                val propertyKey = propertyMetadata.d
                if (primaryKey != null && p_2.a(propertyKey, primaryKey)) {
                    val primaryKeyMetadata = classMetadata.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        q2.a_2.n(
                            StringBuilder("Cannot update primary key property '").append(reference.s).append('.'),
                            primaryKeyMetadata.b,
                            '\''
                        )
                    )
                }
                val allocator = R6.a_2(15)
                val isString = (longValue as Any) is String
                val objectPointer = reference.w
                if (isString) {
                    val transport = allocator.a0((longValue as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else if ((longValue as Any) is ByteArray) {
                    val transport = allocator.G((longValue as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = allocator.T(longValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                }
                allocator.M()
            }
        }

    /**
     * Defaults to false until it is set, both for a fresh unmanaged object and as the value copied
     * in when attaching.
     */
    @JvmField
    var isClosedValue: Boolean = false

    var isClosed: Boolean
        get() {
            val reference = realmRef
            return if (reference == null) {
                isClosedValue
            } else {
                val propertyMetadata = reference.x.b("isClosed")
                val objectPointer = reference.w
                val transport = g_2.g(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                J_2.a // runs J_2's static initialiser
                realmcJNI.realm_get_value(pointer, propertyMetadata.d, transport.a, transport)
                // An empty transport becomes null, and the Boolean cast on the next line then
                // throws.
                val storedValue = if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val booleanValue = if (storedValue != null) realmcJNI.realm_value_t__boolean_get(storedValue.a, storedValue) else null
                booleanValue as Boolean
            }
        }
        set(value) {
            val reference = realmRef
            if (reference == null) {
                isClosedValue = value
            } else {
                // The flag goes through the same primary key guard as the integer properties
                // before any value is written.
                val booleanValue: Boolean = value
                reference.a()
                val propertyMetadata = reference.d("isClosed")
                val classMetadata = reference.x
                val primaryKeyProperty = classMetadata.f
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.d) else null
                val propertyKey = propertyMetadata.d
                if (primaryKey != null && p_2.a(propertyKey, primaryKey)) {
                    val primaryKeyMetadata = classMetadata.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        q2.a_2.n(
                            StringBuilder("Cannot update primary key property '").append(reference.s).append('.'),
                            primaryKeyMetadata.b,
                            '\''
                        )
                    )
                }
                val allocator = R6.a_2(15)
                val isString = (booleanValue as Any) is String
                val objectPointer = reference.w
                if (isString) {
                    val transport = allocator.a0((booleanValue as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else if ((booleanValue as Any) is ByteArray) {
                    val transport = allocator.G((booleanValue as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else if ((booleanValue as Any) is Long) {
                    val transport = allocator.T((booleanValue as Any) as Long)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = allocator.F(booleanValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                }
                allocator.M()
            }
        }

    /**
     * Same local-or-stored split as the other counters, with 0 as the unmanaged default.
     */
    @JvmField
    var accumulatedPointsValue: Int = 0

    var accumulatedPoints: Int
        get() {
            val reference = realmRef
            return if (reference == null) {
                accumulatedPointsValue
            } else {
                val propertyMetadata = reference.x.b("accumulatedPoints")
                val objectPointer = reference.w
                val transport = g_2.g(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                J_2.a // runs J_2's static initialiser
                realmcJNI.realm_get_value(pointer, propertyMetadata.d, transport.a, transport)
                val storedValue = if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val longValue = if (storedValue != null) realmcJNI.realm_value_t_integer_get(storedValue.a, storedValue) else null
                // A total above Int.MAX_VALUE stored by another writer reads back wrapped. Totals
                // written through this setter always round-trip.
                longValue?.toInt() as Int
            }
        }
        set(value) {
            val reference = realmRef
            if (reference == null) {
                accumulatedPointsValue = value
            } else {
                val longValue: Long = value.toLong()
                reference.a()
                val propertyMetadata = reference.d("accumulatedPoints")
                val classMetadata = reference.x
                val primaryKeyProperty = classMetadata.f
                val primaryKey = if (primaryKeyProperty != null) p_2(primaryKeyProperty.d) else null
                val propertyKey = propertyMetadata.d
                // Checked before the allocator is created, so the exception leaves nothing to call
                // M() on.
                if (primaryKey != null && p_2.a(propertyKey, primaryKey)) {
                    val primaryKeyMetadata = classMetadata.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        q2.a_2.n(
                            StringBuilder("Cannot update primary key property '").append(reference.s).append('.'),
                            primaryKeyMetadata.b,
                            '\''
                        )
                    )
                }
                val allocator = R6.a_2(15)
                val isString = (longValue as Any) is String
                val objectPointer = reference.w
                if (isString) {
                    val transport = allocator.a0((longValue as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else if ((longValue as Any) is ByteArray) {
                    val transport = allocator.G((longValue as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                } else {
                    val transport = allocator.T(longValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.b(transport), transport, false)
                }
                allocator.M()
            }
        }

    /**
     * Distinct instances are equal only when they have the exact same runtime class and the i8.a_2
     * and i9.c_2 checks all match. A subclass instance is never equal to a parent instance.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as A8.b_2
            if (i8.a_2.y(otherObject) && i8.a_2.z(this) == i8.a_2.z(otherObject)) {
                return i9.c_2.K(this) == i9.c_2.K(otherObject)
            }
        }
        return false
    }

    /**
     * hashCode and toString are final and delegate to k0_2, so subclasses cannot change them.
     */
    final override fun hashCode(): Int = k0_2.f(this)

    final override fun toString(): String = k0_2.g(this)
}
