package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.signal.SignalFlow

/**
 * Keyed on the flow instance. Passing a different SignalFlow cancels the old collection and starts
 * a new one, and leaving composition stops it.
 */
@Composable
fun PaymentMethodListCollector(
    paymentMethods: SignalFlow,
    viewModel: PaymentMethodsViewModel,
) {
    // Reloads the payment methods every time the signal emits.
    LaunchedEffect(paymentMethods) {
        paymentMethods.collect { viewModel.fetchPaymentMethods() }
    }
}
