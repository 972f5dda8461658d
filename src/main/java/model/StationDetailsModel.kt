package model

/** What the station details show besides the station itself: whether it is open now. */
data class StationDetailsModel(val isOpen: Boolean)
