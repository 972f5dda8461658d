package paymentgate

import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

/** A token payment's transaction and its outcome; a null request means no outcome. */
data class PaymentGateEvent(val transaction: BankCardTransaction, val request: PaymentGateRequest?)
