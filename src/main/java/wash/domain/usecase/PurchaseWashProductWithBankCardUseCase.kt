/*
 * Declares the contract for a wash purchase paid by bank card through the payment gate.
 */
package wash.domain.usecase

import app.payments.model.CardModel
import paymentgate.PaymentGateEvent
import app.wash.PurchasedWashProduct
import app.wash.WashProduct
import app.usecase.UseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

public abstract class PurchaseWashProductWithBankCardUseCase : UseCase<PurchaseWashProductWithBankCardUseCase.PurchaseWashProductParams, PurchaseWashProductWithBankCardUseCase.Result>() {
    /**
     * The caller supplies both ends of the gate exchange: a flow on which the use case emits the
     * transaction to launch the gate, and a channel on which the gate's event comes back.
     */
    public class PurchaseWashProductParams(
        public val licensePlate: String,
        public val product: WashProduct,
        public val userInfo: CardModel.EmvCardEntry,

        public val paymentGateLauncher: MutableSharedFlow<BankCardTransaction>,
        public val channel: Channel<PaymentGateEvent>
    )

    /**
     * Pairs the gate's event with the purchased product.
     */
    public data class Result(
        public val transactionResult: PaymentGateEvent,
        public val purchasedWashProduct: PurchasedWashProduct
    )
}
