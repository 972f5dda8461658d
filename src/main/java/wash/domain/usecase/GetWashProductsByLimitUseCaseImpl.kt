/*
 * Passes the limit's value unchanged to the repository, so a null value reaches it as null.
 */
package wash.domain.usecase

import app.wash.PurchasedWashProduct
import app.wash.WashRepository

class GetWashProductsByLimitUseCaseImpl(
    private val repository: WashRepository
) : GetWashProductsByLimitUseCase() {
    override suspend fun doExecute(param: Limit): List<PurchasedWashProduct> =
        repository.getPurchasedProducts(param.value)
}
