/*
 * Holds the dashboard payload: a rolling-model progress integer and a voucher count, each in its
 * own nested object.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored here and in both nested classes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DashboardResponse(
    @JsonProperty("rollingModel") val rollingModel: RollingModel,
    @JsonProperty("vouchers") val vouchers: Vouchers,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RollingModel(
        @JsonProperty("progress") val progress: Int,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Vouchers(
        @JsonProperty("count") val count: Int,
    )
}
