package app.payments.ui

import androidx.lifecycle.viewModelScope
import navigation.ResetSignal

/**
 * Passes ResetSignal to the view model's navigator within its scope, which closes the form.
 */
class PaymentGateRef(private val viewModel: AddFleetCardViewModel) : () -> Unit {
    override fun invoke() {
        val scope = viewModel.viewModelScope
        val event = ResetSignal
        viewModel.navigator(scope, event)
    }
}
