package session

import app.storage.KeyValueStore
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the app may show: false until the remote configuration that the start-up checks read
 * (the minimum supported version) has been initialised for the current user, then true.
 */
class AppEvents(private val keyValueStore: KeyValueStore) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        keyValueStore.observe(Duration.INFINITE).collect(collector)
    }
}
