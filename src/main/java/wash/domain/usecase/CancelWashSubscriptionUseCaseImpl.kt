package wash.domain.usecase

import app.wash.WashRepository

class CancelWashSubscriptionUseCaseImpl(
    private val repository: WashRepository
) : CancelWashSubscriptionUseCase() {
    /**
     * Completes with Unit, and repository failures propagate to the caller unchanged.
     */
    override suspend fun build(param: UrlUseCase.Params) {
        repository.cancelSubscription(param.stationId)
    }
}
