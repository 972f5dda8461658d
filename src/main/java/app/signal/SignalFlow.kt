/*
 * Wraps a shared flow with no replay so callers can emit bare Unit signals and collect them; a
 * signal emitted with no collector is dropped.
 */
package app.signal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SignalFlow : Flow<Unit> {

    private val sharedFlow = MutableSharedFlow<Unit>()

    suspend fun emit() {

        sharedFlow.emit(Unit)
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {

        sharedFlow.collect(collector)
    }
}
