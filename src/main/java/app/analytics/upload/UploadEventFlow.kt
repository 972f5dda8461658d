/*
 * Exposes a MutableSharedFlow of Unit ticks as a plain Flow, and each collector subscribes
 * directly to that shared flow.
 */
package app.analytics.upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class UploadEventFlow : Flow<Unit> {
    val sharedFlow = MutableSharedFlow<Unit>()

    override suspend fun collect(collector: FlowCollector<Unit>) {
        sharedFlow.collect(collector)
    }
}
