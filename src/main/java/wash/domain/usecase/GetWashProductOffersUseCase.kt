package wash.domain.usecase

import app.wash.AvailableWashProducts
import core.NoParamUseCase

/**
 * Takes no input, because the location comes from the injected map controller.
 */
abstract class GetWashProductOffersUseCase : NoParamUseCase<AvailableWashProducts>()
