package wash.domain.usecase

import app.usecase.UseCase

/**
 * Reuses UrlUseCase.Params; the implementation reads only its stationId.
 */
abstract class CancelWashSubscriptionUseCase : UseCase<UrlUseCase.Params, Unit>()
