/*
 * Carries a server error body: status code, message, timestamp and an optional transaction id.
 */
package se.q8.mobileapp.features.core.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Only transactionId may be null; timestamp is read as an Instant, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResponse(
    @field:JsonProperty("statusCode")
    val statusCode: Int,
    @field:JsonProperty("errorMessage")
    val errorMessage: String,
    @field:JsonProperty("timestamp")
    val timestamp: Instant,
    @field:JsonProperty("transactionId")
    val transactionId: String?,
)
