package app.storage.types

/**
 * List implementation.
 * @param storageType the storage type used by elements in a list.
 * @param isNullable ``true`` if elements contained might be null, ``false`` otherwise.
 * @param isComputed true if the property is a computed property.
 */
data class ListPropertyType(
    val storageType: StorageType,
    val isNullable: Boolean,
    val isComputed: Boolean,
) : PropertyType {}
