/*
 * Jackson shapes of the BankID calls. Init answers the order's tokens. Collect is polled with the
 * order reference and answers a status and, when present, the signature and the user. Log-in and
 * sign-up then send a signature. Every answer type ignores unknown fields, so extra server fields
 * do not break parsing, while requests write exactly the keys named in their annotations.
 */
package app.account.data.network.bankid

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import se.q8.mobileapp.features.account.data.network.CustomerEntity
import se.q8.mobileapp.features.account.data.network.bankid.v3.Authorization

/**
 * The autostart token opens the BankID app on this device; the QR start token and secret feed the
 * animated code shown for another device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitBankIdResponse(
    @JsonProperty("autoStartToken") val autoStartToken: String,
    @JsonProperty("orderRef") val orderRef: String,
    @JsonProperty("qrStartToken") val qrStartToken: String,
    @JsonProperty("qrStartSecret") val qrStartSecret: String,
)

data class BankIdCollectRequest(
    @JsonProperty("orderRef") val orderRef: String,
)

/**
 * Status stays a raw string here; hintCode and data default to null, so an answer that leaves them
 * out still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BankIdUserResponse(
    @JsonProperty("orderRef") val orderRef: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("hintCode") val hintCode: String? = null,
    @JsonProperty("data") val data: Data? = null,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
        @JsonProperty("signature") val signature: String? = null,
        @JsonProperty("user") val user: User? = null,
    )

    /**
     * Each user field defaults to null, so a partial or absent user object still parses.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class User(
        @JsonProperty("personalNumber") val personalNumber: String? = null,
        @JsonProperty("givenName") val givenName: String? = null,
        @JsonProperty("surname") val surname: String? = null,
    )
}

data class BankIdLoginRequest(
    @JsonProperty("signature") val signature: String,
)

/**
 * The JSON keys come from the annotations, not from the Kotlin names; pushToken is the only field
 * here that may be null.
 */
data class BankIdSignUpRequest(
    @JsonProperty("signature") val signature: String,
    @JsonProperty("surename") val surename: String,
    @JsonProperty("givename") val givename: String,
    @JsonProperty("customerId") val customerId: String,
    @JsonProperty("agent") val agent: String,
    @JsonProperty("consents") val consentsEntity: ConsentsEntity,
    @JsonProperty("pushToken") val pushToken: String?,
) {
    /**
     * The nested consents mirror SignUpData.Consents and Consent field for field, so mapping is a
     * direct copy.
     */
    data class ConsentsEntity(
        @JsonProperty("accepted") val accepted: Boolean,
        @JsonProperty("consent") val consent: ConsentEntity,
    )

    data class ConsentEntity(
        @JsonProperty("granted") val granted: Boolean,
        @JsonProperty("accepted") val accepted: Boolean,
    )
}

/** The tokens of the session come with the customer, in the shape of the v3 answers. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BankIdSignUpLoginResponse(
    @JsonProperty("customer") val customerEntity: CustomerEntity,
    @JsonProperty("authorization") val authorization: Authorization? = null,
)
