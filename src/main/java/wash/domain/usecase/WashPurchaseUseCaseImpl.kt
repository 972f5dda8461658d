/*
 * Passes the three parameters straight to the repository by name and returns its final price
 * unchanged.
 */
package wash.domain.usecase

import app.wash.WashRepository
import price.FinalPrice

class WashPurchaseUseCaseImpl(
    private val repository: WashRepository
) : WashPurchaseUseCase() {
    override suspend fun doExecute(
        param: WashPurchaseParams
    ): FinalPrice {
        return repository.purchase(
            purchaseId = param.purchaseId,
            productId = param.productId,
            licensePlate = param.licensePlate
        )
    }
}
