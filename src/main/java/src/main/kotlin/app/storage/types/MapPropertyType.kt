package app.storage.types

/**
 * Map implementation.
 * @param storageType the storage type used by values in a map.
 * @param isNullable ``true`` if values contained might be null, ``false`` otherwise.
 */
data class MapPropertyType(
    val storageType: StorageType,
    val isNullable: Boolean
) : PropertyType {}
