/*
 * Wraps a non-replaying MutableSharedFlow with a one-value cache. emit stores the value and then
 * broadcasts it. Each collect first hands its collector the cached value once its subscription is
 * registered, then forwards live values. An active-collector count, changed under the instance
 * lock, resets the cache to null when the last collector finishes or is cancelled.
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import java.util.concurrent.atomic.AtomicInteger

class ClearCacheOnAllUnsubscribeSharedFlow<T> : Flow<T> {
    @Volatile
    var latestValue: T? = null
    val flow = MutableSharedFlow<T>()
    val subscriberCount = AtomicInteger(0)

    // Replays the cached value first; the cache is dropped once the last collector leaves.
    override suspend fun collect(collector: FlowCollector<T>) {
        synchronized(this) { subscriberCount.incrementAndGet() }
        try {
            flow.onSubscription { latestValue?.let { collector.emit(it) } }.collect(ForwardingCollector(collector))
        } finally {
            synchronized(this) {
                val remaining = subscriberCount.decrementAndGet()
                if (remaining == 0) {
                    latestValue = null
                }
            }
        }
    }

    suspend fun emit(value: T) {
        synchronized(this) { latestValue = value }
        // With the default MutableSharedFlow settings this suspends until every current subscriber
        // takes the value, and it returns at once when there are none.
        flow.emit(value)
    }

    class ForwardingCollector<T>(
        val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            downstream.emit(value)
        }
    }
}
