package wash.domain.usecase

import app.wash.WashRepository

class CancelWashSubscriptionUseCaseImpl(
    private val repository: WashRepository
) : CancelWashSubscriptionUseCase() {
    /**
     * Completes with Unit, and repository failures propagate to the caller unchanged.
     */
    override suspend fun doExecute(param: String) {
        repository.cancelSubscription(param)
    }
}
