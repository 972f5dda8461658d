package app.payments.ui

import androidx.lifecycle.viewModelScope

class BiometryRefreshHandler(
    private val viewModel: PaymentMethodsViewModel2,
) : () -> Unit {
    /**
     * Takes no card. Runs OrderCardBottomSheet in viewModelScope with NoOpCallback.
     */
    override fun invoke() {
        val scope = viewModel.viewModelScope
        viewModel.repository.execute(scope, OrderCardBottomSheet, NoOpCallback)
    }
}
