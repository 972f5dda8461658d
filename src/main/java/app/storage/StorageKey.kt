package app.storage

/**
 * Key of a value in a [KeyValueStore].
 */
interface StorageKey
