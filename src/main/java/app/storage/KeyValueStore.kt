package app.storage

import kotlinx.coroutines.flow.Flow
import java.io.Serializable
import kotlin.time.Duration

/**
 * Key value store
 */
interface KeyValueStore {
    /**
     * Read a value from the store
     */
    fun read(key: StorageKey): Serializable

    /**
     * Returns true if a key exists in the store
     */
    fun exists(key: StorageKey): Boolean

    /**
     * Observe changes in the key value store
     */
    fun observe(timeout: Duration): Flow<Boolean>
}
