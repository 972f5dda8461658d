package model

import com.google.android.gms.maps.model.LatLng

/**
 * A fuel station as the stations list, map, search and details show it. Built by StationMapper,
 * in this parameter order.
 */
data class Station(
    val id: Long,
    val name: String,
    // "street, postal code city"
    val address: String,
    val city: String,
    val location: LatLng,
    val network: StationNetwork,
    val courtyardLocation: LatLng?,
    val actions: List<StationAction>,
    val sections: List<ServiceSection>,
    val openingHours: WeekOpeningHours,
    val phoneNumbers: List<String>,
)
