package app.velmetro.model

/**
 * The app-paid pumps of a station and their reservation price.
 */
data class VelmetroPumpsState(
    val pumps: List<Pump>,
    val info: PumpStatus
)
