/*
 * Wraps the CustomerEntity found under the JSON key customer, though the Kotlin property is named
 * customerEntity instead.
 */
package se.q8.mobileapp.features.account.data.network.phoneauth

import se.q8.mobileapp.features.account.data.network.CustomerEntity
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneSignUpLoginResponse(
    @field:JsonProperty("customer") val customerEntity: CustomerEntity
)
