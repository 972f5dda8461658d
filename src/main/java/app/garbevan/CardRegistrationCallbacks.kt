/*
 * Turns a card-process activity result into a payment gate request and passes it, along with the
 * current transaction, to whichever result callback is current.
 */
package app.garbevan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError
import paymentgate.PaymentGateRequest
import app.payment.netaxept.mapTransactionResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class CardRegistrationCallbacks(
    private val transactionState: MutableState<Transaction>,
    private val onResultState: State<(Transaction, PaymentGateRequest) -> Unit>
) : (ProcessResult<CardProcessError>) -> Unit {
    override fun invoke(processResult: ProcessResult<CardProcessError>) {
        // Maps against the transaction that the payment handler bound before launch; if nothing
        // was bound, the state still holds Transaction.EMPTY.
        val result = processResult.mapTransactionResult(transactionState.value)
        onResultState.value.invoke(transactionState.value, result)
    }
}
