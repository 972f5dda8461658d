package rating.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * SuccessActionFlow provides a flow of success events represented by [Unit].
 * It is implemented as a shared flow to allow multiple collectors if needed.
 */
class SuccessActionFlow : Flow<Unit> {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * for every current collector.
     */
    private val actions = MutableSharedFlow<Unit>()

    override suspend fun collect(collector: FlowCollector<Unit>) {
        actions.collect(collector)
    }

    /**
     * Emits a success event from the given [scope].
     */
    fun notifySuccess(scope: CoroutineScope) {
        scope.launch {
            actions.emit(Unit)
        }
    }
}
