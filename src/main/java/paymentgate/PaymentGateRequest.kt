package paymentgate

import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError

/** The outcome of a card process as the app handles it. */
sealed class PaymentGateRequest {
    data object Success : PaymentGateRequest()
    data object Cancelled : PaymentGateRequest()
    data object CardRegistered : PaymentGateRequest()
    data class Failure(val reason: ProcessResult<CardProcessError>) : PaymentGateRequest()
}
