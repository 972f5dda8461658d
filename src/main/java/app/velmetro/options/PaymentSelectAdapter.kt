/*
 * Turns a card-and-request callback into a coroutine on the view model's scope. The caller returns
 * at once, and the work is cancelled if the view model is cleared.
 */
package app.velmetro.options

import androidx.lifecycle.viewModelScope
import app.velmetro.viewmodel.VelmetroViewModel
import app.velmetro.viewmodel.HandlePaymentGateResultCoroutine
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import kotlinx.coroutines.launch

class PaymentSelectAdapter(
    private val viewModel: VelmetroViewModel
) : (BankCardTransaction, PaymentGateRequest) -> Unit {
    override fun invoke(
        card: BankCardTransaction,
        request: PaymentGateRequest
    ) {
        // Each call launches a new, independent coroutine, so repeated calls can run concurrently.
        viewModel.viewModelScope.launch { HandlePaymentGateResultCoroutine(viewModel, card, request).run() }
    }
}
