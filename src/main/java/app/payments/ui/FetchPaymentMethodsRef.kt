/*
 * Callback that asks the payment methods view model to reload its list. PaymentMethodsErrorHandler
 * uses it as the retry action.
 */
package app.payments.ui

class FetchPaymentMethodsRef(private val receiver: PaymentMethodsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.fetchPaymentMethods()
    }
}
