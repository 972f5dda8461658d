package app.payment2

import payment.PaymentFlow
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Thrown when velmetro cannot be started for a payment argument and its [Transaction].
 * Carries the originating [cause].
 */
class VelmetroStartException(
    argument: PaymentFlow.PaymentArgument,
    transaction: Transaction,
    override val cause: Throwable?,
) : RuntimeException(
    "Failed to start velmetro ${argument.stationId} / ${argument.pumpId} / BankCard(id=${argument.card.id}) / $transaction",
    cause,
), CauseCarrier
