package paymentgate

import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/** A card registration's transaction and its outcome. */
data class PaymentGateResult(val transaction: Transaction, val result: PaymentGateRequest)
