package wash.domain.usecase

import app.usecase.UseCase

/**
 * Takes the transaction id of the subscription to cancel.
 */
abstract class CancelWashSubscriptionUseCase : UseCase<String, Unit>()
