package account.bankid

internal sealed class AuthStep {
    /**
     * Whether this auth step should show a QR code.
     */
    abstract val withQrCode: Boolean

    data class LogIn(
        override val withQrCode: Boolean
    ) : AuthStep()

    /**
     * Email may be null, but marketing consent is always stated explicitly.
     */
    data class SignUp(
        val marketingConsent: Boolean,
        val email: String?,
        override val withQrCode: Boolean
    ) : AuthStep()
}
