package app.payments.model

/** A fleet card as the user enters it: its number, its PIN, and whether to keep the PIN behind biometry. */
data class CardSource(val paymentToken: String, val cvv: String, val biometryDetermined: Boolean)
