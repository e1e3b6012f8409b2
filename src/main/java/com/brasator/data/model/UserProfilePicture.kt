@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brasator.data.model

import A8.BaseModel
import A8.PersistedModel

import R6.ValueAllocator

import Ua.BsonObjectIdValue
import Ua.Decimal128Value

import app.x01.ui.AppUtils

import i9.ObjectIdentity

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.F_2
import io.realm.kotlin.internal.interop.J_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

import app.util.Helpers

import j8.ModelSupport
import j8.RealmClassInfo
import j8.RealmListFactory
import j8.RealmObjectRef

import p8.ClassSchema

import app.storage.types.RealmObjectKind

/**
 * Holds its values in plain fields until managedObject is set; from then on every accessor reads
 * and writes the database object instead, and the plain fields are no longer updated.
 */
open class UserProfilePicture() : PersistedModel, RealmListFactory {
    @JvmField
    var objectId: BsonObjectIdValue = BsonObjectIdValue.a()

    @JvmField
    var ownerId: String = ""

    /**
     * Picture bytes kept while the object is not managed by the database.
     */
    @JvmField
    var picture: ByteArray? = null

    /**
     * Null means the object is unmanaged; each accessor checks this to choose between the plain
     * field and the database.
     */
    @JvmField
    var managedObject: RealmObjectRef? = null

    final override var realmReference: RealmObjectRef?
        get() = managedObject
        set(instance) {
            managedObject = instance
        }

    var profilePictureBytes: ByteArray?
        get() {
            val realmObject = realmReference
            return if (realmObject == null) {
                picture
            } else {
                val property = realmObject.metadata.getOrThrow("picture")
                val obj = realmObject.objectPointer
                val value = Helpers.allocateValue(obj, "obj")
                val ptr = (obj as LongPointerWrapper).ptr
                J_2.a
                realmcJNI.realm_get_value(ptr, property.key.a, value.a, value)
                // Value type 0 marks a stored null
                val storedValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                if (storedValue != null) {
                    val binary = storedValue.a()
                    realmcJNI.realm_binary_t_data_get(binary.a, binary)
                } else {
                    null
                }
            }
        }
        set(value) {
            val dbPointer = realmReference
            if (dbPointer == null) {
                picture = value
            } else {
                dbPointer.checkValid()
                val property = dbPointer.propertyOrThrow("picture")
                val metadata = dbPointer.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                val key = property.key
                // The key test applies to every property, so each setter refuses to change
                // whatever the metadata marks as primary key.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.findProperty(primaryKey)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${dbPointer.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = ValueAllocator(15)
                val obj = dbPointer.objectPointer
                val newValue = when {
                    value == null -> allocator.nullValue()
                    (value as Any) is String -> allocator.stringValue(value as String)
                    else -> allocator.binaryValue(value)
                }
                val ptr = (obj as LongPointerWrapper).ptr
                J_2.a
                realmcJNI.realm_set_value(ptr, key.a, realm_value_t.b(newValue), newValue, false)
                // Frees the native values the allocator made for this single write; the allocator
                // is not used again.
                allocator.free()
            }
        }

    var objectId2: BsonObjectIdValue?
        get() {
            val realmObject = realmReference
            return if (realmObject == null) {
                objectId
            } else {
                val property = realmObject.metadata.getOrThrow("_id")
                val obj = realmObject.objectPointer
                val value = Helpers.allocateValue(obj, "obj")
                val ptr = (obj as LongPointerWrapper).ptr
                J_2.a
                realmcJNI.realm_get_value(ptr, property.key.a, value.a, value)
                // Value type 0 marks a stored null
                val storedValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                if (storedValue != null) {
                    // Object ids are 12 bytes; each raw element is narrowed to a byte and copied
                    // into this array in order.
                    val bytes = ByteArray(12)
                    val objectIdValue = storedValue.d()
                    val rawBytes = realmcJNI.realm_object_id_t_bytes_get(objectIdValue.a, objectIdValue)
                    // mapIndexed is used only for its side effect of filling bytes; its result is
                    // discarded.
                    rawBytes.mapIndexed { index, byte -> bytes[index] = byte.toByte() }
                    BsonObjectIdValue.c(bytes)
                } else {
                    null
                }
            }
        }
        set(value) {
            // A null id throws here, whether or not the object is managed.
            val id = value!!
            val dbPointer = realmReference
            if (dbPointer == null) {
                objectId = id
            } else {
                dbPointer.checkValid()
                val property = dbPointer.propertyOrThrow("_id")
                val metadata = dbPointer.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                val key = property.key
                // The schema declares _id as the primary key, so setting an id on a managed object
                // ends in this exception; ids can be changed only while unmanaged.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.findProperty(primaryKey)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${dbPointer.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = ValueAllocator(15)
                val boxed: Any = id
                val obj = dbPointer.objectPointer
                // An id that matches none of the listed types is written from its own byte array
                // in the last branch.
                val newValue = when (boxed) {
                    is String -> allocator.stringValue(boxed)
                    is ByteArray -> allocator.binaryValue(boxed)
                    is Long -> allocator.longValue(boxed)
                    is Boolean -> allocator.booleanValue(boxed)
                    is F_2 -> allocator.wrappedValue(boxed)
                    is Float -> allocator.floatValue(boxed)
                    is Double -> allocator.doubleValue(boxed)
                    is Decimal128Value -> allocator.decimalValue(boxed)
                    else -> k_2.a.d(id.toByteArray())
                }
                val ptr = (obj as LongPointerWrapper).ptr
                J_2.a
                realmcJNI.realm_set_value(ptr, key.a, realm_value_t.b(newValue), newValue, false)
                allocator.free()
            }
        }

    var ownerIdValue: String
        get() {
            val realmObject = realmReference
            return if (realmObject == null) {
                ownerId
            } else {
                val property = realmObject.metadata.getOrThrow("ownerId")
                val obj = realmObject.objectPointer
                val value = Helpers.allocateValue(obj, "obj")
                // The schema gives ownerId no null flag, so the string is read without a type
                // check.
                realmcJNI.realm_get_value((obj as LongPointerWrapper).ptr, property.key.a, value.a, value)
                realmcJNI.realm_value_t_string_get(value.a, value)
            }
        }
        set(value) {
            val dbPointer = realmReference
            if (dbPointer == null) {
                ownerId = value
            } else {
                dbPointer.checkValid()
                val property = dbPointer.propertyOrThrow("ownerId")
                val metadata = dbPointer.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                val key = property.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyProperty = metadata.findProperty(primaryKey)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${dbPointer.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = ValueAllocator(15)
                val newValue = allocator.stringValue(value)
                val obj = dbPointer.objectPointer
                val ptr = (obj as LongPointerWrapper).ptr
                J_2.a
                realmcJNI.realm_set_value(ptr, key.a, realm_value_t.b(newValue), newValue, false)
                allocator.free()
            }
        }

    final override fun toString(): String {
        return ModelSupport.describe(this)
    }

    final override fun hashCode(): Int {
        return ModelSupport.hashOf(this)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of another class, including subclasses, are never equal.
        if (other == null || javaClass != other.javaClass) return false
        other as BaseModel
        // Only the other object's validity, version and identity are compared; field values are
        // not.
        return AppUtils.isValid(other) &&
            AppUtils.versionOf(this) == AppUtils.versionOf(other) &&
            ObjectIdentity.identityOf(this) == ObjectIdentity.identityOf(other)
    }

    companion object : RealmClassInfo {
        override fun modelName(): String = className

        override fun newInstance(): Any = UserProfilePicture()

        override fun modelClass() = kClass

        override fun primaryKey() = objectSchema

        override fun fields(): Map<String, Any> = propertyTypes

        override fun kind(): RealmObjectKind = cacheMode

        override fun schema(): ClassSchema {
            val classKey = io.realm.kotlin.internal.interop.u.c()
            // The names here must match the strings the accessors look up: "_id", "ownerId" and
            // "picture".
            val classInfo = io.realm.kotlin.internal.interop.b_2("UserProfilePicture", "_id", 3L, 0L, classKey, 0)
            val collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            val properties = arrayOf(
                io.ktor.utils.io.r_2.v("_id", PropertyType.RLM_PROPERTY_TYPE_OBJECT_ID, collectionType, null, false, true),
                io.ktor.utils.io.r_2.v("ownerId", PropertyType.RLM_PROPERTY_TYPE_STRING, collectionType, null, false, false),
                io.ktor.utils.io.r_2.v("picture", PropertyType.RLM_PROPERTY_TYPE_BINARY, collectionType, null, true, false)
            ).toList()
            return ClassSchema(classInfo, properties)
        }

        private val className = "UserProfilePicture"
        private val kClass = UserProfilePicture::class
        /**
         * primaryKey() reports objectId2, which is the accessor bound to _id.
         */
        private val objectSchema = UserProfilePicture::objectId2
        /**
         * Keys are stored property names, not Kotlin names, so "_id" maps to objectId2 rather than
         * to objectId.
         */
        private val propertyTypes = mapOf(
            "_id" to UserProfilePicture::objectId2,
            "ownerId" to UserProfilePicture::ownerIdValue,
            "picture" to UserProfilePicture::profilePictureBytes,
        )
        private val cacheMode = RealmObjectKind.STANDARD
    }
}
