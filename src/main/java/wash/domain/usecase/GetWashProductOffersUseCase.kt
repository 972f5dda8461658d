/*
 * Contract for fetching available wash offers, taking no input.
 */
package wash.domain.usecase

import app.wash.AvailableWashProducts
import app.usecase.ConfigurableUseCase

abstract class GetWashProductOffersUseCase : ConfigurableUseCase<AvailableWashProducts>()
