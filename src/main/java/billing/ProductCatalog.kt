package billing

import app.history.data.PurchaseHistoryApi
import app.purchase.Purchase
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The user's purchase history as the backend lists it; a type this app does not know reads UNKNOWN. */
class ProductCatalog internal constructor(private val api: PurchaseHistoryApi) : UseCase<Unit, List<Purchase>>() {

    override suspend fun doExecute(input: Unit): List<Purchase> = api.getPurchaseHistory().map {
        val type = runCatching { Purchase.Type.valueOf(it.type.uppercase()) }.getOrDefault(Purchase.Type.UNKNOWN)
        Purchase(it.transactionId, it.cardId, it.currency, it.amount, type, it.date, it.stationId)
    }

    fun observe(scope: CoroutineScope, onConfigure: UseCaseConfig.ConfigBuilder<List<Purchase>>.() -> Unit): Job =
        launchIn(scope, Unit, onConfigure)
}
