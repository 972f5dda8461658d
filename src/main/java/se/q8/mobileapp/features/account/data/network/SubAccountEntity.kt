/*
 * Holds a sub-account as Jackson reads it from JSON, with its address in a nested type; every
 * property is nullable, so readers must handle absent values.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubAccountEntity(
    @field:JsonProperty("subAccountId") val subAccountId: String?,
    @field:JsonProperty("customerId") val customerId: String?,
    @field:JsonProperty("status") val status: String?,
    @field:JsonProperty("association") val association: String?,
    @field:JsonProperty("address") val address: AddressEntity?,
) {
    /**
     * The outer annotation does not cover this nested type, so it repeats the setting that skips
     * unknown address keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AddressEntity(
        @field:JsonProperty("street") val street: String?,
        @field:JsonProperty("city") val city: String?,
        @field:JsonProperty("region") val region: String?,
        @field:JsonProperty("postalCode") val postalCode: String?,
        @field:JsonProperty("country") val country: String?,
    )
}
