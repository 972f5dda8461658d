package app.garbevan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import authflow.result.AuthOutcome
import authflow.result.AuthResult
import gate.PaymentGateRequest
import app.payment.netaxept.PaymentCancelResultMapper
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class CardRegistrationCallbacks(
    private val transactionState: MutableState<Transaction>,
    private val onResultState: State<(Transaction, PaymentGateRequest) -> Unit>
) : (AuthResult<AuthOutcome>) -> Unit {
    /**
     * Maps the SDK outcome against the transaction bound at launch, then passes both to the newest
     * onResult held in the State.
     */
    override fun invoke(processResult: AuthResult<AuthOutcome>) {
        val result = PaymentCancelResultMapper.map(processResult, transactionState.value)
        onResultState.value.invoke(transactionState.value, result)
    }
}
