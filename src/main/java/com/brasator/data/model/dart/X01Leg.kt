package com.brasator.data.model.dart

import app.x01.ui.AppUtils
import app.x01.ui.ColorScheme
import io.ktor.utils.io.PropertyInfos
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.ClassKeys
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.InteropModule
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import app.storage.types.RealmObjectKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import memory.RealmValueScope
import metadata.PropertyDetails
import metadata.SchemaInfo
import objects.AuthNavigation
import objects.ObjectInternal
import objects.RealmClassInfo
import objects.RealmListFactory
import objects.RealmObjectRef
import objects.RealmPropertyKind
import platform.ObjectIdentity
import platform.RealmSchemaUtils
import policy.WritePolicy
import types.EmbeddedObject
import types.ManagedObject
import types.RealmAnyType
import types.RealmListType
import values.NativeValues

/**
 * Embedded leg of an X01 game. Each property keeps a plain backing field while realmReference is
 * null. Once the object is managed, every read and write goes to the native object and the backing
 * field is ignored.
 */
open class X01Leg : EmbeddedObject, ObjectInternal {

    /**
     * Until the object is managed, this is an ordinary in-memory list. Afterwards each get builds
     * a new list view over the stored "turns" property, so holding the returned list does not pin
     * a copy.
     */
    var turns: RealmListType<Turn> = ColorScheme.listOf<Turn>()
        get() {
            val reference: RealmObjectRef = realmReference ?: return field
            val kClass: KClass<Turn> = Turn::class
            val companion: RealmClassInfo? = RealmSchemaUtils.companionOrNull(kClass)
            // The element kind decides how the list stores Turn. A class with schema info becomes
            // an embedded or a linked object, depending on its storageMode. Without schema info,
            // RealmAnyType maps to REALM_ANY and anything else is treated as primitive.
            val kind: RealmPropertyKind = if (companion == null) {
                if (kClass == RealmAnyType::class) RealmPropertyKind.REALM_ANY else RealmPropertyKind.PRIMITIVE
            } else {
                if (companion.storageMode == RealmObjectKind.EMBEDDED) RealmPropertyKind.EMBEDDED_OBJECT else RealmPropertyKind.REALM_OBJECT
            }
            return RealmListFactory.createList(
                reference,
                reference.objectSchema.findProperty("turns"),
                kClass,
                kind,
                false,
                false
            )
        }
        set(value) {
            val reference: RealmObjectRef? = realmReference
            if (reference == null) field = value
            else {
                val kClass: KClass<Turn> = Turn::class
                val companion: RealmClassInfo? = RealmSchemaUtils.companionOrNull(kClass)
                val kind: RealmPropertyKind = if (companion == null) {
                    if (kClass == RealmAnyType::class) RealmPropertyKind.REALM_ANY else RealmPropertyKind.PRIMITIVE
                } else {
                    if (companion.storageMode == RealmObjectKind.EMBEDDED) RealmPropertyKind.EMBEDDED_OBJECT else RealmPropertyKind.REALM_OBJECT
                }
                val list: AuthNavigation<Turn> = RealmListFactory.createList(
                    reference,
                    reference.objectSchema.findProperty("turns"),
                    kClass,
                    kind,
                    false,
                    false
                )
                // Clearing first would also empty value when it is the same native list, leaving
                // the list empty; the pointer check below avoids that.
                if (value is AuthNavigation<*>) {
                    val other = value as AuthNavigation<Turn>
                    val listPointer = (list.pointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    val otherPointer = (other.pointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    // assigning the list to itself leaves it unchanged
                    if (realmcJNI.realm_equals(listPointer, otherPointer)) return
                }
                // Assignment replaces the contents rather than appending. After clear() the size
                // is 0, so value is inserted from index 0 in its own order. Assigning three turns
                // to a list of five leaves exactly those three.
                list.clear()
                list.adapter.insertElements(
                    list.size,
                    value,
                    WritePolicy.ALL,
                    mutableMapOf()
                )
            }
        }


    /**
     * Schema description of X01Leg. className and the names in schema must match the keys in
     * propertyTypes, because managed accessors look properties up by these strings.
     */
    companion object : RealmClassInfo {

        override val className: String = "X01Leg"

        override fun createInstance() = X01Leg()

        override val kClass: KClass<X01Leg> = X01Leg::class

        override val schema: SchemaInfo
            get() {
                val classKey = ClassKeys.defaultKey()
                val classInfo = ClassInfo("X01Leg", "", 4L, 0L, classKey, 1)

                val propertyInfoForiLeg = PropertyInfos.create(
                    "iLeg",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false
                )
                val propertyInfoForiSet = PropertyInfos.create(
                    "iSet",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false
                )
                val propertyInfoForiLegStarter = PropertyInfos.create(
                    "iLegStarter",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false
                )
                // turns is declared as a list of Turn objects, matching the element kind chosen in
                // the accessors.
                val propertyInfoForturns = PropertyInfos.create(
                    "turns",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_LIST,
                    Turn::class,
                    false,
                    false
                )
                val properties = listOf(
                    propertyInfoForiLeg,
                    propertyInfoForiSet,
                    propertyInfoForiLegStarter,
                    propertyInfoForturns
                )
                return SchemaInfo(classInfo, properties)
            }

        override val baseSchema: KMutableProperty1<*, *>? = null

        /**
         * Maps each stored property name to its Kotlin property. A renamed Kotlin property must
         * keep its string key here in step with the schema.
         */
        override val propertyTypes: Map<String, Any> = mapOf<String, Any>(
            "iLeg" to X01Leg::iLeg,
            "iSet" to X01Leg::iSet,
            "iLegStarter" to X01Leg::iLegStarter,
            "turns" to X01Leg::turns
        )

        /**
         * EMBEDDED storage mode: the accessors above pick EMBEDDED_OBJECT for any class whose
         * companion reports this mode.
         */
        override val storageMode: RealmObjectKind = RealmObjectKind.EMBEDDED
    }

    final override var realmReference: RealmObjectRef? = null

    /**
     * Two distinct instances are equal only if the other one is managed, both report the same
     * validity, and ObjectIdentity gives the same identity. Two separate unmanaged legs are never
     * equal, even with identical fields.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        other as ManagedObject
        if (AppUtils.isManagedObject(other)) {
            if (AppUtils.isRealmObjectValid(this) !== AppUtils.isRealmObjectValid(other)) return false
        } else return false
        return ObjectIdentity.identityOf(this) == ObjectIdentity.identityOf(other)
    }

    /**
     * Delegated so that it agrees with the identity-based equals above; a field-based hash here
     * would break HashMap and HashSet lookups.
     */
    final override fun hashCode() = RealmListFactory.objectHashCode(this)

    final override fun toString(): String = RealmListFactory.objectToString(this)

    /**
     * Reads the stored value when managed, otherwise the backing field. The setter applies the
     * same managed/unmanaged split.
     */
    var iLeg: Int = 0
        get() {
            val reference = realmReference ?: return field
            val propertyInfo: PropertyDetails = reference.objectSchema.findProperty("iLeg")
            val objectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValues.allocateFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
            InteropModule.state
            realmcJNI.realm_get_value(pointer, propertyInfo.key, struct.swigCPtr, struct)
            // value type 0 marks a null value
            val value: realm_value_t? = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == 0) {
                true -> null
                false -> struct
            }
            // If the stored value is null, null reaches the cast to Int, so the read throws
            // instead of returning a default.
            return value?.let {
                // The stored integer is 64-bit and is narrowed with toInt(), which keeps only the
                // low 32 bits. A stored 4294967301 (2^32 + 5) reads back as 5.
                realmcJNI.realm_value_t_integer_get(it.swigCPtr, it)
            }?.toInt() as Int
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value
            else {
                // Widened to Long because the native value is written as a 64-bit integer. Every
                // Int fits, so nothing is lost on this side.
                val boxed: Long = value.toLong()
                // Validity is checked before any schema lookup or native write, so a write through
                // a stale reference fails before anything is changed.
                reference.checkValid()
                val propertyInfo: PropertyDetails = reference.propertyInfoOrThrow("iLeg")
                val objectSchema = reference.objectSchema
                val primaryKeyProperty: PropertyDetails? = objectSchema.primaryKey
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                val key = propertyInfo.key
                // Writing to the primary key property is refused with IllegalArgumentException
                // that names the class and the property.
                if (primaryKey != null && PropertyKey(key) == primaryKey) {
                    val primaryKeyInfo = objectSchema.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
                }
                // The scope owns the native buffer for the value being written. It is freed only
                // after realm_set_value returns, because the struct must stay alive during the
                // call.
                val scope = RealmValueScope(15)
                val isString = (boxed as Any) is String
                val objectPointer = reference.objectPointer
                if (isString) {
                    val struct = scope.stringValue((boxed as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else if ((boxed as Any) is ByteArray) {
                    val struct = scope.bytesValue((boxed as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    val struct = scope.anyValue(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                }
                scope.free()
            }
        }

    /**
     * Same read and write path as iLeg, including the 32-bit narrowing on read and the primary key
     * check on write.
     */
    var iSet: Int = 0
        get() {
            val reference = realmReference ?: return field
            val propertyInfo: PropertyDetails = reference.objectSchema.findProperty("iSet")
            val objectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValues.allocateFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
            InteropModule.state
            realmcJNI.realm_get_value(pointer, propertyInfo.key, struct.swigCPtr, struct)
            // value type 0 marks a null value
            val value: realm_value_t? = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == 0) {
                true -> null
                false -> struct
            }
            return value?.let {
                realmcJNI.realm_value_t_integer_get(it.swigCPtr, it)
            }?.toInt() as Int
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value
            else {
                val boxed: Long = value.toLong()
                reference.checkValid()
                val propertyInfo: PropertyDetails = reference.propertyInfoOrThrow("iSet")
                val objectSchema = reference.objectSchema
                val primaryKeyProperty: PropertyDetails? = objectSchema.primaryKey
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                val key = propertyInfo.key
                if (primaryKey != null && PropertyKey(key) == primaryKey) {
                    val primaryKeyInfo = objectSchema.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
                }
                val scope = RealmValueScope(15)
                val isString = (boxed as Any) is String
                val objectPointer = reference.objectPointer
                if (isString) {
                    val struct = scope.stringValue((boxed as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else if ((boxed as Any) is ByteArray) {
                    val struct = scope.bytesValue((boxed as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    val struct = scope.anyValue(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                }
                scope.free()
            }
        }

    /**
     * Same read and write path as iLeg, including the 32-bit narrowing on read and the primary key
     * check on write.
     */
    var iLegStarter: Int = 0
        get() {
            val reference = realmReference ?: return field
            val propertyInfo: PropertyDetails = reference.objectSchema.findProperty("iLegStarter")
            val objectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValues.allocateFor(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
            InteropModule.state
            realmcJNI.realm_get_value(pointer, propertyInfo.key, struct.swigCPtr, struct)
            // value type 0 marks a null value
            val value: realm_value_t? = when (realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == 0) {
                true -> null
                false -> struct
            }
            return value?.let {
                realmcJNI.realm_value_t_integer_get(it.swigCPtr, it)
            }?.toInt() as Int
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value
            else {
                val boxed: Long = value.toLong()
                reference.checkValid()
                val propertyInfo: PropertyDetails = reference.propertyInfoOrThrow("iLegStarter")
                val objectSchema = reference.objectSchema
                val primaryKeyProperty: PropertyDetails? = objectSchema.primaryKey
                val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key) else null
                val key = propertyInfo.key
                if (primaryKey != null && PropertyKey(key) == primaryKey) {
                    val primaryKeyInfo = objectSchema.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
                }
                val scope = RealmValueScope(15)
                val isString = (boxed as Any) is String
                val objectPointer = reference.objectPointer
                if (isString) {
                    val struct = scope.stringValue((boxed as Any) as String)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else if ((boxed as Any) is ByteArray) {
                    val struct = scope.bytesValue((boxed as Any) as ByteArray)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    val struct = scope.anyValue(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).`getPtr$cinterop_release`()
                    InteropModule.state
                    realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
                }
                scope.free()
            }
        }
}
