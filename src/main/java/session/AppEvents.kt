package session

import app.storage.KeyValueStore
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

/**
 * Tells when the app may show: each time the remote configuration that the start-up checks read
 * (the minimum supported version) has been initialised for the current user. The not-ready values
 * of a later user change stay out, so the app that shows is not hidden again.
 */
class AppEvents(private val keyValueStore: KeyValueStore) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        keyValueStore.observe(Duration.INFINITE).filter { it }.collect(collector)
    }
}
