/*
 * Declares the contract for finishing a wash purchase paid with a fleet card, which yields the
 * purchased product.
 */
package wash.domain.usecase

import app.wash.PurchasedWashProduct
import app.wash.WashProduct
import app.payments.model.CardModel
import app.usecase.UseCase

abstract class CompleteWashPurchaseUseCase : UseCase<CompleteWashPurchaseUseCase.CompleteWashPurchaseParams, PurchasedWashProduct>() {
    /**
     * Customer reference and expiry time are optional and may be null.
     */
    class CompleteWashPurchaseParams(
        val product: WashProduct,
        val paymentMethod: CardModel.FleetCardEntry,
        val paymentReference: String,
        val licensePlate: String,
        val customerReference: String?,
        val expiryTime: Long?
    )
}
