/*
 * Immutable description of one purchase; the payment method and station may be null.
 */
package app.purchase

import app.payments.model.CardModel
import model.Station
import java.time.Instant

data class PurchaseInfo(
    val transactionId: String,
    val paymentMethod: CardModel?,
    val currency: String,
    val price: Double,
    val type: Purchase.Type,
    val date: Instant,
    val station: Station?,
)
