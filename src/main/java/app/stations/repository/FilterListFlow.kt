/*
 * Maps each StationsAndFilters snapshot from the upstream flow to its filter list; collecting this
 * flow collects the upstream once and forwards one list per value.
 */
package app.stations.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Filter

class FilterListFlow(private val upstream : Flow<StationsAndFilters>) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        return upstream.collect(FilterListCollector(collector))
    }

    class FilterListCollector(private val downstream : FlowCollector<List<Filter>>) : FlowCollector<StationsAndFilters> {

        override suspend fun emit(value: StationsAndFilters) {
            return downstream.emit(value.filters)
        }
    }
}
