package app.payment2

import payment.PaymentFlow

/**
 * Thrown when EMV cannot be initialised for a payment argument.
 * Carries the originating [cause].
 */
class EmvInitException(
    argument: PaymentFlow.PaymentArgument,
    override val cause: Throwable?,
) : RuntimeException(
    "Failed to init EMV for ${argument.stationId} / ${argument.pumpId} / BankCard(id=${argument.card.id})",
    cause,
), CauseCarrier
