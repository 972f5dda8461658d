package app.payments.ui

import app.usecase.NoOpConfigurer
import androidx.lifecycle.viewModelScope

class OrderCardClickHandler(
    private val viewModel: PaymentMethodsViewModel,
) : () -> Unit {
    /**
     * Takes no card. Runs OrderCardBottomSheet in viewModelScope with NoOpConfigurer.
     */
    override fun invoke() {
        val scope = viewModel.viewModelScope
        viewModel.navigator.execute(scope, CardRoute.OrderCardBottomSheet, NoOpConfigurer)
    }
}
