package actions

import androidx.lifecycle.viewModelScope
import app.wash.PurchasedWashProduct
import wash.presentation.TransactionRouteBuilder
import wash.presentation.WashViewModel

/**
 * Loads the card that [transaction] is paid with into the view model's dialogState. The load's
 * error offers this same action as its retry.
 */
class PaymentRetryAction(
    private val viewModel: WashViewModel,
    private val transaction: PurchasedWashProduct
) : () -> Unit {
    override fun invoke() {
        viewModel.paymentMethodLoader.execute(
            viewModel.viewModelScope,
            transaction.cardId,
            TransactionRouteBuilder(viewModel, transaction)
        )
    }
}
