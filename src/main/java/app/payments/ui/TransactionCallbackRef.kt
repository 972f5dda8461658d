/*
 * A bound reference that forwards a transaction and its PaymentGateResult to a PaymentViewModel by
 * launching TransactionResultTask in that view model's scope.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.payments.api.PaymentGateResult
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

internal class TransactionCallbackRef(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Transaction, PaymentGateResult, Unit> {
    override fun invoke(transaction: Transaction, result: PaymentGateResult) {
        val viewModel = receiver as PaymentViewModel
        // invoke returns without waiting for the task, and the task is cancelled if the view
        // model's scope is cancelled.
        viewModel.viewModelScope.launch(block = TransactionResultTask(viewModel, transaction, result, null))
    }
}
