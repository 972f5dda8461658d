package wash.domain.usecase

import app.usecase.UseCase
import app.wash.PurchasedWashProduct
import app.wash.WashLocalCache
import app.wash.WashRepository

/**
 * Moves a wash subscription to another card; the changed product is handed to the purchase cache.
 */
class ChangeWashPaymentMethodUseCase(
    private val repository: WashRepository,
    private val purchasedProductStore: WashLocalCache
) : UseCase<ChangeWashPaymentMethodUseCase.Params, PurchasedWashProduct>() {

    class Params(val transactionId: String, val cardId: String)

    override suspend fun doExecute(input: Params): PurchasedWashProduct {
        val product = repository.changePaymentMethod(input.transactionId, input.cardId)
        purchasedProductStore.save(product)
        return product
    }
}
