package app.purchase

import java.time.Instant

/** One purchase of the user's history. */
data class Purchase(
    val transactionId: String,
    val cardId: String,
    val currency: String,
    val price: Double,
    val type: Type,
    val date: Instant,
    val stationId: Long?,
) {
    /** How it was paid; UNKNOWN for a type this app version does not know. */
    enum class Type { CASH_PAYMENT, EMV_DEBIT, EMV_CREDIT, FLEET_CARD, UNKNOWN }
}
