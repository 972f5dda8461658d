/*
 * A bound reference to the fetchTransactions method of a PaymentMethodsViewModel2; invoking it
 * calls that method on the receiver given at construction.
 */
package app.payments.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryFunctionRef(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as PaymentMethodsViewModel2).fetchTransactions()
    }
}
