/*
 * Maps a voucher JSON object onto its id, name, type, QR code string, expiry instant and optional
 * description.
 */
package se.q8.mobileapp.features.vouchers.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Only description may be null; expiryDate needs a mapper that can read java.time.Instant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VoucherEntity(
    @field:JsonProperty("id")
    val id: String,

    @field:JsonProperty("name")
    val name: String,

    @field:JsonProperty("type")
    val type: String,

    @field:JsonProperty("qrCode")
    val qrCode: String,

    @field:JsonProperty("expiryDate")
    val expiryDate: Instant,

    @field:JsonProperty("description")
    val description: String?
)
