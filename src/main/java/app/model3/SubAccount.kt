/*
 * Sub-account record mapped by Jackson through @field:JsonProperty on private backing fields, so
 * Jackson reads and writes the fields directly rather than through getters. The string fields
 * default to empty strings, while status and the nested address default to null.
 */
package app.model3

import com.fasterxml.jackson.annotation.JsonProperty

data class SubAccount(
    @field:JsonProperty("subAccountId")
    private val subAccountId: String? = "",

    @field:JsonProperty("customerId")
    private val customerId: String? = "",

    @field:JsonProperty("status")
    private val status: AccountStatus? = null,

    @field:JsonProperty("association")
    private val association: String? = "",

    @field:JsonProperty("address")
    private val address: Address? = null
) {
    /**
     * Same field-level Jackson mapping as the outer record; no getters are declared here.
     */
    data class Address(
        @field:JsonProperty("street")
        private val street: String? = "",

        @field:JsonProperty("city")
        private val city: String? = "",

        @field:JsonProperty("region")
        private val region: String? = "",

        @field:JsonProperty("postalCode")
        private val postalCode: String? = "",

        @field:JsonProperty("country")
        private val country: String? = ""
    )

    /**
     * The only getter, exposing status while the other fields stay private.
     */
    fun getStatus() = status
}
