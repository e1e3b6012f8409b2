/*
 * Lists each storage kind the storage layer supports and pairs it with the Kotlin class that
 * represents values of that kind, so code can go from a kind to its class through type.
 */
package app.storage.types

import app.realm.bson.BsonDecimal128
import app.realm.bson.BsonObjectIdValue
import app.realm.types.RealmAnyType
import app.realm.types.RealmInstantType
import app.realm.types.RealmObjectReference
import app.realm.types.RealmUUID
import kotlin.reflect.KClass

/**
 * Storage types supported in Realm for value types and collections.
 */
enum class StorageType(val type: KClass<*>) {
    BOOL(Boolean::class),
    /**
     * Integers are paired with Long, not Int.
     */
    INT(Long::class),
    STRING(String::class),
    BINARY(ByteArray::class),
    OBJECT(RealmObjectReference::class),
    FLOAT(Float::class),
    DOUBLE(Double::class),
    DECIMAL128(BsonDecimal128::class),
    TIMESTAMP(RealmInstantType::class),
    OBJECT_ID(BsonObjectIdValue::class),
    UUID(RealmUUID::class),
    ANY(RealmAnyType::class)
}
