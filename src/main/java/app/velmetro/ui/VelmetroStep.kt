package app.velmetro.ui

/**
 * Steps of starting a fuelling session; [progress] is the share of the flow done when the step
 * shows.
 */
enum class VelmetroStep(val progress: Float) {
    PUMP_SELECTION(1f / 3),
    PAYMENT_SELECTION(2f / 3),
    CONFIRMATION(1f)
}
