/*
 * Zero-argument callback that calls the view model's fetchPaymentMethods on each invocation.
 */
package app.payments.ui

internal class ViewModelCallback2(
    private val viewModel: PaymentMethodsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.fetchPaymentMethods()
    }
}
