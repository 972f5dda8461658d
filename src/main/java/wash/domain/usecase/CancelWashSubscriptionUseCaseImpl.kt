package wash.domain.usecase

import app.wash.WashLocalCache
import app.wash.WashRepository

/** The cancelled product is handed to the purchase cache, as a change of card is. */
class CancelWashSubscriptionUseCaseImpl(
    private val purchasedProductStore: WashLocalCache,
    private val repository: WashRepository
) : CancelWashSubscriptionUseCase() {
    /**
     * Completes with Unit, and repository failures propagate to the caller unchanged.
     */
    override suspend fun doExecute(param: String) {
        purchasedProductStore.save(repository.cancelSubscription(param))
    }
}
