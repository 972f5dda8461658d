/*
 * Serializes to a JSON body holding just the transactionId of the session to cancel.
 */
package app.velmetro.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelVelmetroSessionRequest(
    @field:JsonProperty("transactionId") private val transactionId: String,
)
