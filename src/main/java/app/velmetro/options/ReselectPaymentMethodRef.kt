/*
 * Callback that forwards a chosen card to selectPaymentMethod, always passing false.
 */
package app.velmetro.options

import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.model.CardModel

class ReselectPaymentMethodRef(
    private val viewModel: VelmetroViewModel
) : (CardModel) -> Unit {
    override fun invoke(
        paymentMethod: CardModel
    ) {
        viewModel.selectPaymentMethod(paymentMethod, false)
    }

}
