/*
 * Contract for a wash purchase by purchase id, product id and plate, yielding a final price.
 */
package wash.domain.usecase

import app.usecase.UseCase
import price.FinalPrice

abstract class WashPurchaseUseCase : UseCase<WashPurchaseUseCase.WashPurchaseParams, FinalPrice>() {
    class WashPurchaseParams(
        val licensePlate: String,
        val purchaseId: Long,
        val productId: Long
    )
}
