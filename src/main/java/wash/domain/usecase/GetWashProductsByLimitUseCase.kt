/*
 * Contract for loading purchased wash products up to a given Limit.
 */
package wash.domain.usecase

import app.wash.PurchasedWashProduct
import app.usecase.UseCase

abstract class GetWashProductsByLimitUseCase : UseCase<Limit, List<PurchasedWashProduct>>()
