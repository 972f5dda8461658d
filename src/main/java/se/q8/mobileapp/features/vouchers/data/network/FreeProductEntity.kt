/*
 * Maps a free-product JSON object onto four strings, each read from the key of the same name.
 */
package se.q8.mobileapp.features.vouchers.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in the input are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FreeProductEntity(
    @field:JsonProperty("title")
    val title: String,

    @field:JsonProperty("subtitle")
    val subtitle: String,

    @field:JsonProperty("legal")
    val legal: String,

    @field:JsonProperty("image")
    val image: String
)
