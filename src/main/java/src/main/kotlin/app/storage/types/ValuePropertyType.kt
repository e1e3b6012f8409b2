package app.storage.types

/**
 * Value implementation.
 * @param storageType the storage type.
 * @param isNullable used to check if the value might be null or not.
 * @param isPrimaryKey ``true`` if value is marked as primary key, ``false`` otherwise.
 * @param isIndexed true if the property is indexed.
 * @param isFullTextIndexed true if the property has a full text index.
 */
data class ValuePropertyType(
    val storageType: StorageType,
    val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    val isIndexed: Boolean,
    val isFullTextIndexed: Boolean,
) : PropertyType {}
