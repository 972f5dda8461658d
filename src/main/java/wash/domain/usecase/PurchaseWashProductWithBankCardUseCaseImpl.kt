/*
 * Runs a bank card wash purchase in three stages. It first initiates the purchase with the wash
 * API to get a transaction. It then hands that transaction, with the card, to the payment gate and
 * waits for the gate's event. Finally it completes the purchase with the API and maps the result.
 * Each stage wraps its failures in its own exception type, so a caller can tell which stage
 * failed, and the call stays suspended until some event is sent on the channel.
 */
package wash.domain.usecase

import app.wash.mapping.toPurchasedWashProduct
import paymentgate.PaymentGateEvent
import paymentgate.PaymentGateRequest
import app.paymentgate.failure.TransactionMismatchException
import app.wash.WashLocalCache
import app.wash.network.WashApi
import logging.AppLog
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseCompleteRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseInitRequest

public class PurchaseWashProductWithBankCardUseCaseImpl(
    private val emvWashService: WashApi,
    private val purchasedProductStore: WashLocalCache
) : PurchaseWashProductWithBankCardUseCase() {
    override suspend fun doExecute(
        param: PurchaseWashProductParams
    ): Result {

        val transaction = initPayment(param)

        val bankCardTransaction = BankCardTransaction(
            transaction = transaction,
            bankCard = param.userInfo
        )

        val transactionResult = awaitTransactionResult(param, bankCardTransaction)

        // The event must carry an equal transaction. An event for any other transaction is logged
        // and rejected, and the purchase is not completed.
        if (transactionResult.transaction != bankCardTransaction) {
            AppLog.error("Cannot handle payment gate result due to transaction mismatch!")
            throw TransactionMismatchException(bankCardTransaction.transaction, transactionResult.transaction.transaction)
        }

        // Any gate request other than Success ends the call before completion, with the event
        // attached to the failure.
        if (transactionResult.request !is PaymentGateRequest.Success) {
            throw WashPaymentFailure(param, transactionResult)
        }

        val purchaseRequest = EmvWashPurchaseCompleteRequest(
            product = param.product.productId,
            cardId = param.userInfo.id,
            licensePlate = param.licensePlate,
            transactionId = transaction.transactionId
        )

        val purchasedWashProduct = try {
            val purchasedWashProductEntity = emvWashService.completeEmvWashPurchase(
                stationId = param.product.stationId,
                data = purchaseRequest
            )

            // Runs only after the completion call returns. If this save throws, that is also
            // reported as a purchase failure.
            purchasedProductStore.save(null)
            purchasedWashProductEntity
        } catch (e: Throwable) {
            throw WashPurchaseFailure(param, transaction, e)
        }

        return try {
            Result(
                transactionResult = transactionResult,
                purchasedWashProduct = purchasedWashProduct.toPurchasedWashProduct()
            )
        } catch (e: Throwable) {
            // A mapping failure is reported the same way as a failed completion call.
            throw WashPurchaseFailure(param, transaction, e)
        }
    }

    private suspend fun initPayment(param: PurchaseWashProductParams): Transaction {
        val request = EmvWashPurchaseInitRequest(
            product = param.product.productId,
            cardId = param.userInfo.id,
            licensePlate = param.licensePlate
        )

        return try {
            emvWashService.initiateEmvWashPurchase(
                stationId = param.product.stationId,
                data = request
            )
        } catch (e: Throwable) {
            // Failures at this stage carry only the params, since no transaction exists yet.
            throw WashInitFailure(param, e)
        }
    }

    private suspend fun awaitTransactionResult(
        params: PurchaseWashProductParams,
        transaction: BankCardTransaction
    ): PaymentGateEvent {
        // The launch is emitted before waiting, and receive then suspends until an event is sent
        // on the channel.
        params.paymentGateLauncher.emit(transaction)
        return params.channel.receive()
    }
}
