package app.payments.ui

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal

/**
 * Passes ResetSignal to the view model's analytics call within its scope.
 */
class PaymentGateRef(private val viewModel: PaymentMethodsViewModel) : () -> Unit {
    override fun invoke() {
        val scope = viewModel.viewModelScope
        val event = ResetSignal
        viewModel.analytics(scope, event)
    }
}
