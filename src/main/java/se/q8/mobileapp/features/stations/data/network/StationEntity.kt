/*
 * Maps one station record from JSON through Jackson, nesting its address, map locations and
 * opening hours in separate entity types.
 */
package se.q8.mobileapp.features.stations.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored. The singular JSON keys service and attribute fill the plural
 * properties services and attributes. Every category list, the address and the courtyard location
 * are nullable, while location and openHours are declared non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StationEntity(
    @field:JsonProperty("id")
    val id: Long,
    @field:JsonProperty("brand")
    val brand: String,
    @field:JsonProperty("network")
    val network: String,
    @field:JsonProperty("type")
    val type: String,
    @field:JsonProperty("name")
    val name: String,
    @field:JsonProperty("address")
    val address: StationAddressEntity?,
    @field:JsonProperty("location")
    val location: LocationEntity,
    @field:JsonProperty("phoneNumbers")
    val phoneNumbers: List<String>?,
    @field:JsonProperty("charge")
    val charge: List<String>?,
    @field:JsonProperty("wash")
    val wash: List<String>?,
    @field:JsonProperty("rental")
    val rental: List<String>?,
    @field:JsonProperty("fuel")
    val fuel: List<String>?,
    @field:JsonProperty("food")
    val food: List<String>?,
    @field:JsonProperty("service")
    val services: List<String>?,
    @field:JsonProperty("attribute")
    val attributes: List<String>?,
    @field:JsonProperty("openHours")
    val openHours: StationOpenHoursEntity,
    @field:JsonProperty("courtyardLocation")
    val courtyardLocation: LocationEntity?
)
