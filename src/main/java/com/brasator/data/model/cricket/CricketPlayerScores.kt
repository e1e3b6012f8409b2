@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brasator.data.model.cricket

import A8.c_2
import A8.f_2
import A8.g_2
import io.ktor.utils.io.r_2
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.u
import j8.D_2
import j8.e_2
import j8.i0_2
import j8.k0_2
import j8.m0_2
import j8.n0_2

/**
 * Embedded object whose only property is a dictionary of CricketScoreSegment values. While
 * realmRef is null the map lives in scoreMapValue; once it is set, reads and writes go to the
 * stored dictionary.
 */
open class CricketPlayerScores : c_2, m0_2 {

    companion object : i0_2 {
        @JvmField
        val kClass = CricketPlayerScores::class

        @JvmField
        val className = "CricketPlayerScores"

        @JvmField
        val fields = mapOf(
            "scoreMap" to CricketPlayerScores::scoreMap
        )

        @JvmField
        val classKind = z8.c_2.EMBEDDED

        override fun a() = className
        override fun b() = CricketPlayerScores()
        override fun c() = kClass
        override fun d(): Nothing? = null
        override fun e() = fields
        override fun f() = classKind
        override fun g(): p8.d_2 {
            val classKey = u.c()
            val classInfo = io.realm.kotlin.internal.interop.b_2("CricketPlayerScores", "", 1L, 0L, classKey, 1)
            val properties = listOf(
                r_2.v("scoreMap", q_2.RLM_PROPERTY_TYPE_OBJECT, io.realm.kotlin.internal.interop.e_2.RLM_COLLECTION_TYPE_DICTIONARY, CricketScoreSegment::class, true, false)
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

    @JvmField
    var scoreMapValue: g_2<CricketScoreSegment?> = i8.b_2.r()

    var scoreMap: g_2<CricketScoreSegment?>
        get() {
            val reference = realmRef
            // Unmanaged instances return the local map. Managed ones get a dictionary from k0_2.d
            // on every read rather than a cached copy.
            return if (reference == null) {
                scoreMapValue
            } else {
                val valueClass = CricketScoreSegment::class
                val valueCompanion = i9.b_2.f0(valueClass)

                val propertyMetadata = reference.x.b("scoreMap")
                val operatorType: e_2
                if (valueCompanion == null) {
                    operatorType = if (valueClass == f_2::class) e_2.REALM_ANY else e_2.PRIMITIVE
                } else {
                    // The !! throws if the schema has no class metadata for the linked class.
                    val classMetadata = reference.u.n().a(propertyMetadata.i)!!
                    operatorType = if (classMetadata.g) e_2.EMBEDDED_OBJECT else e_2.REALM_OBJECT
                }
                k0_2.d(reference, propertyMetadata, valueClass, operatorType, false, false)
            }
        }
        set(value) {
            val reference = realmRef
            if (reference == null) {
                scoreMapValue = value
            } else {
                val updatePolicy = f8.e_2.ALL
                val cache = LinkedHashMap<m0_2, m0_2>()

                val valueClass = CricketScoreSegment::class
                val valueCompanion = i9.b_2.f0(valueClass)

                val propertyMetadata = reference.x.b("scoreMap")
                val operatorType: e_2
                if (valueCompanion == null) {
                    operatorType = if (valueClass == f_2::class) e_2.REALM_ANY else e_2.PRIMITIVE
                } else {
                    val classMetadata = reference.u.n().a(propertyMetadata.i)!!
                    operatorType = if (classMetadata.g) e_2.EMBEDDED_OBJECT else e_2.REALM_OBJECT
                }

                val setterCollection = k0_2.d(reference, propertyMetadata, valueClass, operatorType, false, false)

                // A managed dictionary assigned back onto the same stored dictionary must return
                // here. Otherwise clear() below would empty the source before its entries are
                // copied in.
                if (value is D_2<*>) {
                    // assigning the dictionary to itself leaves it unchanged
                    val targetPointer = (setterCollection.t as LongPointerWrapper).ptr
                    val sourcePointer = (value.t as LongPointerWrapper).ptr
                    J_2.a // runs J_2's static initialiser
                    if (realmcJNI.realm_equals(targetPointer, sourcePointer)) {
                        return
                    }
                }

                // Assignment replaces the whole map: existing entries are removed first, then
                // every entry of value is copied in with update policy ALL.
                setterCollection.clear()
                setterCollection.u.j(value, updatePolicy, cache)
            }
        }

    /**
     * Distinct instances are equal only when they have the exact same runtime class and the i8.a_2
     * and i9.c_2 checks match. A subclass instance never equals a parent instance.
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

    final override fun hashCode(): Int = k0_2.f(this)

    final override fun toString(): String = k0_2.g(this)
}
