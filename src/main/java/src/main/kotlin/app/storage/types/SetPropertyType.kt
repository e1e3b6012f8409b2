package app.storage.types

/**
 * Set implementation.
 * @param storageType the storage type used by elements in a set.
 * @param isNullable ``true`` if elements contained might be null, ``false`` otherwise.
 */
data class SetPropertyType constructor(
    val storageType: StorageType,
    val isNullable: Boolean
) : PropertyType {}
