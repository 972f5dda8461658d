/*
 * Forwards each upstream string with leading and trailing whitespace removed, so " main st "
 * reaches the collector as "main st".
 */
package app.stations.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchTextFlow(private val upstream : Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(SearchTextCollector(collector))
    }

    class SearchTextCollector(private val downstream : FlowCollector<String>) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            return downstream.emit(value.trim())
        }
    }
}
