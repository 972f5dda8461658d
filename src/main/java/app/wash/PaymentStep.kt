package app.wash

/**
 * Steps of the wash purchase; [progress] is the share of the flow done when the step shows.
 */
enum class PaymentStep(val progress: Float) {
    LICENSE_PLATE(1f / 3),
    PAYMENT_SELECTION(2f / 3),
    CONFIRMATION(1f)
}
