/*
 * A use case that expands a Purchase into a PurchaseInfo by adding the payment method found by
 * card id and, if present, the station found by station id. fetch runs it in the caller's scope.
 */
package billing

import app.payments.repository.PaymentMethodsRepository
import app.purchase.Purchase
import app.purchase.PurchaseInfo
import app.usecase.UseCase
import domain.StationsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A purchase with what its receipt shows besides: the card it was paid with and its station. */
class PreferencesStore(
    private val paymentMethods: PaymentMethodsRepository,
    private val stations: StationsRepository,
) : UseCase<Purchase, PurchaseInfo>() {

    /**
     * Arguments follow PurchaseInfo's constructor order. A null stationId skips the station lookup
     * and passes null.
     */
    override suspend fun doExecute(input: Purchase): PurchaseInfo = PurchaseInfo(
        input.transactionId,
        paymentMethods.getPaymentMethod(input.cardId),
        input.currency,
        input.price,
        input.type,
        input.date,
        input.stationId?.let { stations.getStation(it) },
    )

    /**
     * Only forwards to launchIn; the initializer sets up the callbacks.
     */
    fun fetch(scope: CoroutineScope, key: Purchase, initializer: UseCaseConfig.ConfigBuilder<PurchaseInfo>.() -> Unit): Job =
        launchIn(scope, key, initializer)
}
