package wash.domain.usecase

import paymentgate.PaymentGateEvent
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase.PurchaseWashProductParams

/**
 * The station refused to start a bank card purchase, so no payment was attempted.
 */
class WashInitFailure(
    params: PurchaseWashProductParams,
    cause: Throwable?
) : RuntimeException(
    "Failed to init wash purchase of ${params.product.productId} at ${params.product.stationId}",
    cause
)

/**
 * The payment gate reported another outcome than success, so the purchase was not completed.
 */
class WashPaymentFailure(
    params: PurchaseWashProductParams,
    val event: PaymentGateEvent
) : RuntimeException(
    "Payment of wash ${params.product.productId} at ${params.product.stationId} did not succeed: ${event.request}"
)

/**
 * The card was charged, but the station did not complete the purchase of [transaction].
 */
class WashPurchaseFailure(
    params: PurchaseWashProductParams,
    transaction: Transaction,
    cause: Throwable?
) : RuntimeException(
    "Failed to complete wash purchase of ${params.product.productId} at ${params.product.stationId} / $transaction",
    cause
)
