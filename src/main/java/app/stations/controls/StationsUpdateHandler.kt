package app.stations.controls

import model.Filter

/** Changes the filter selection from the quick filter chips over the map. */
interface StationsUpdateHandler {
    /** Flips the item [id] in [applied] and applies the result. */
    suspend fun toggleFilter(id: String, applied: List<Filter>)

    /** A tap on the chip of the item [id]. */
    fun onFilterClick(id: String)

    /** Applies [applied] with nothing selected. */
    suspend fun clearFilters(applied: List<Filter>)
}
