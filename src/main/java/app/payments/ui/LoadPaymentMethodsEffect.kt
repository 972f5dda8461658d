package app.payments.ui

import kotlinx.coroutines.CoroutineScope

// Effect that loads the payment methods when the list screen starts.
internal class LoadPaymentMethodsEffect(
    private val viewModel: PaymentMethodsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every launch of this effect starts a fresh fetch; the scope is unused.
        viewModel.fetchPaymentMethods()
    }
}
