package app.velmetro.viewmodel

import app.payments.model.CardModel
import app.ui.UiState

/**
 * Shows the fetched payment methods followed by the "other payment" entry.
 */
class ApplyPaymentMethodFilter(private val viewModel: VelmetroViewModel) : (List<CardModel>) -> Unit {
    override fun invoke(methods: List<CardModel>) {
        // The other-payment entry is always last; an empty fetch still shows it alone.
        val entries = methods + CardModel.OtherPaymentEntry
        viewModel.paymentState.value = UiState.Success(entries)
    }
}
