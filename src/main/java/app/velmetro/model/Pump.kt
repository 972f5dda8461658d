package app.velmetro.model

/**
 * A pump of a station that can be paid from the app; [name] is the number shown on the pump.
 */
data class Pump(
    val id: String,
    val name: String
)
