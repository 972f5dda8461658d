package app.velmetro.options

import app.velmetro.viewmodel.VelmetroViewModel
import se.q8.mobileapp.features.payments.domain.model.PaymentMethod

class ReselectPaymentMethodRef(
    private val viewModel: VelmetroViewModel
) : (PaymentMethod) -> Unit {
    override fun invoke(
        paymentMethod: PaymentMethod
    ) {
        // The false flag is sent on every reselection from this list.
        viewModel.onPaymentMethodSelect(paymentMethod, false)
    }

}
