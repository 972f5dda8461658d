/*
 * Wraps the customer returned after a user-data update, mapping the JSON key "customer" to the
 * non-nullable customerEntity property.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserDataUpdateResponse(
    @field:JsonProperty("customer") val customerEntity: CustomerEntity,
)
