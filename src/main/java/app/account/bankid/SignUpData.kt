/*
 * Carries what a BankID sign-up sends: the signed order, the user's names, the customer id, the
 * agent, the consents and an optional push token.
 */
package app.account.bankid

data class SignUpData(
    val signature: String,
    val surname: String,
    val givenName: String,
    val customerId: String,
    val agent: String,
    val consents: Consents,
    val pushToken: String?,
) {
    data class Consents(val accepted: Boolean, val consent: Consent)

    data class Consent(val granted: Boolean, val accepted: Boolean)
}
