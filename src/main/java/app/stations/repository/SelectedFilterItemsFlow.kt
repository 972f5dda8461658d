/*
 * Turns each emitted filter list into one flat list of the items marked selected, keeping the
 * order of the filters and, within each filter, the order of its items.
 */
package app.stations.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Filter
import model.FilterItem

class SelectedFilterItemsFlow(private val upstream : Flow<List<Filter>>) : Flow<List<FilterItem>> {

    override suspend fun collect(collector: FlowCollector<List<FilterItem>>) {
        return upstream.collect(SelectedFilterItemsCollector(collector))
    }

    class SelectedFilterItemsCollector(private val downstream : FlowCollector<List<FilterItem>>) : FlowCollector<List<Filter>> {

        override suspend fun emit(value: List<Filter>) {
            // A fresh list is built per emission; with nothing selected the downstream gets an
            // empty list, which the repository treats as no filtering.
            val selectedFilterItems: ArrayList<FilterItem> = arrayListOf()
            for (filter in value) {
                selectedFilterItems.addAll(filter.items.filter { filterItem -> filterItem.selected } )
            }

            return downstream.emit(selectedFilterItems)
        }
    }
}
