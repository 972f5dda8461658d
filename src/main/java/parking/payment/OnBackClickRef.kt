/*
 * Callable wrapper that forwards each invocation to the view model's handleBackClick.
 */
package parking.payment

import wash.presentation.PurchaseWashProductViewModel

class OnBackClickRef(
    private val viewModel: PurchaseWashProductViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleBackClick()
    }
}
