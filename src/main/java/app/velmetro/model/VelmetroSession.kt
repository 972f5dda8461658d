package app.velmetro.model

import java.time.Instant
import model.Station

/**
 * A fuelling session paid from the app: [id] is the backend's transaction id, [totalLiters] the
 * volume fuelled in [unit] (null until the pump reports a product), [pump] the pump's number.
 */
data class VelmetroSession(
    val id: String,
    val timestamp: Instant,
    val station: Station?,
    val state: VelmetroSessionStatus,
    val amount: Double,
    val currency: String,
    val totalLiters: Double,
    val unit: String?,
    val pump: String
)
