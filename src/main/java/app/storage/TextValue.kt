package app.storage

/**
 * Storage key backed by a plain string
 */
open class TextValue(val value: String) : StorageKey {
    /**
     * Final, so every subclass prints the raw value, e.g. "abc".
     */
    final override fun toString(): String {
        return value
    }
}
