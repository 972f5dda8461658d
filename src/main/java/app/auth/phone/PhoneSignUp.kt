/*
 * Bundles email, phone, consent flags and migration fields; by default marketing consent is true,
 * while terms and privacy consents start false.
 */
package app.auth.phone

data class PhoneSignUp(
    val email: String,
    val phone: String,
    val consents: Consents,
    val migrationNeeded: Boolean,
    val migrationMobileProfileId: String?
) {
    data class Consent(
        val termsAndConditions: Boolean = false,
        val privacyPolicy: Boolean = false
    )

    data class Consents(
        val marketing: Boolean = true,
        val user: Consent = Consent()
    )
}
