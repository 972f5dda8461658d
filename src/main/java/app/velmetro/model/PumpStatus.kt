package app.velmetro.model

/**
 * What fuelling at a station's pumps costs up front: the amount reserved on the card.
 */
data class PumpStatus(
    val reservationPrice: Double,
    val currency: String
)
