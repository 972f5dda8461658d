/*
 * Runs the voucher free-product load as a use case. doExecute asks the repository for the
 * products, and start launches that in the caller's scope with the caller's configuration.
 */
package app.ui

import app.product.FreeProduct
import app.usecase.UseCase
import app.vouchers.domain.VouchersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Loads the free products that vouchers can be spent on. */
class UseCaseRunner(private val repository: VouchersRepository) : UseCase<Unit, List<FreeProduct>>() {

    override suspend fun doExecute(input: Unit): List<FreeProduct> = repository.getFreeProducts()

    /**
     * The input is always Unit, so callers pass only a scope and their configuration block.
     */
    fun start(scope: CoroutineScope, configurer: UseCaseConfig.ConfigBuilder<List<FreeProduct>>.() -> Unit): Job =
        launchIn(scope, Unit, configurer)
}
