/*
 * Groups subscription and single-wash offers as two nullable lists of WashProductEntity, where the
 * singleWashes field reads the JSON key singleWash.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class WashOffersEntity(
    @JsonProperty("subscriptions")
    val subscriptions: List<WashProductEntity>?,
    @JsonProperty("singleWash")
    val singleWashes: List<WashProductEntity>?,
)
