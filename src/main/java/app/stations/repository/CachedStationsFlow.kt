/*
 * Maps each StationsAndFilters snapshot from the upstream flow to its station list, forwarding one
 * list per upstream value, in order, in the collecting coroutine.
 */
package app.stations.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Station

class CachedStationsFlow(private val upstream : Flow<StationsAndFilters>) : Flow<List<Station>> {

    override suspend fun collect(collector: FlowCollector<List<Station>>) {
        return upstream.collect(CachedStationsCollector(collector))
    }

    class CachedStationsCollector(private val downstream : FlowCollector<List<Station>>) : FlowCollector<StationsAndFilters> {

        override suspend fun emit(value: StationsAndFilters) {
            return downstream.emit(value.stations)
        }
    }
}
