package wash.domain.usecase

import app.usecase.UseCase
import app.wash.PurchasedWashProduct
import app.wash.WashRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** One purchased wash product loaded again by its id, from the user's purchased products. */
class GetPurchasedWashProductUseCase(private val repository: WashRepository) : UseCase<Long, PurchasedWashProduct>() {
    override suspend fun doExecute(input: Long): PurchasedWashProduct =
        repository.getPurchasedProducts(null).first { it.id == input }

    fun load(scope: CoroutineScope, id: Long, callbacks: (UseCaseConfig.ConfigBuilder<PurchasedWashProduct>) -> Unit): Job =
        launchIn(scope, id) { callbacks(this) }
}
