/*
 * Wraps the single cardId value in a JSON object under the key cardId.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChangePaymentMethodRequest(@field:JsonProperty("cardId") val cardId: String)
