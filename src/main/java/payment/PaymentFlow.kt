package payment

import app.payments.model.CardModel

/** Paying for fuel with a bank card. */
object PaymentFlow {
    /** What is paid for: fuelling at [pumpId] of station [stationId] with [card]. */
    data class PaymentArgument(val stationId: Long, val pumpId: String, val card: CardModel.EmvCardEntry)
}
