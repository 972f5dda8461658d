package app.velmetro.model

/**
 * How the payment methods were opened: [isStandalone] when on their own, not as a step of the fuel
 * flow.
 */
data class PaymentOptions(val isStandalone: Boolean)
