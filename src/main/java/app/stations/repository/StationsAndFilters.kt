package app.stations.repository

import model.Filter
import model.Station

/** One snapshot of the stations list and its filters, which every derived flow reads. */
data class StationsAndFilters(val stations: List<Station>, val filters: List<Filter>)
